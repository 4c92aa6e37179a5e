package app.insights.tests

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ui.theme.SpacingTokens

/** List item that adds the bottom spacing of the personality tests list. */
val ItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(SpacingTokens.testScreenBottomSpacerHeight))
}
