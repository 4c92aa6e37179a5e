/*
 * Provides a shared lazy-list item lambda that draws only a Spacer of height
 * SpacingTokens.space64, ready to pass as an item's content.
 */
package dashboard.page

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.SpacingTokens

object DashboardComposables {

    // List item that only adds vertical space.
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(SpacingTokens.space64))
    }
}
