package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.animation.FlexGrid
import app.animation.FlexGridState
import app.animation.rememberFlexGridState

/** The insight tags' name for [FlexGrid]: children flow into rows [spacing] apart; [enabled] turns scrolling on. */
@Composable
fun SpacedRow(
    modifier: Modifier = Modifier,
    spacing: Dp,
    alignment: Alignment,
    enabled: Boolean,
    state: FlexGridState,
    content: @Composable () -> Unit,
) = FlexGrid(modifier, spacing, spacing, alignment, scrollEnabled = enabled, flexGridState = state, content = content)

@Composable
fun rememberSpacedRowState(): FlexGridState = rememberFlexGridState()
