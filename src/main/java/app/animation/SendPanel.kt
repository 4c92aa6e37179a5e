package app.animation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalnenex.breeze.compose_common.R
import ui.theme.SpacingTokens

/**
 * The send button under a text field in a bottom sheet; it cannot be pressed while [enabled] is
 * false.
 */
@Composable
fun SendPanel(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    ActionRoundedButton(
        modifier = modifier.padding(horizontal = SpacingTokens.space16),
        enabled = enabled,
        text = stringResource(R.string.send_panel_text),
        onClick = onClick
    )
}
