/*
 * A function object that returns the given modifier with SpacingTokens.Space8 horizontal padding
 * added; the header row passes it to modifyIf.
 */
package app.insights.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import ui.theme.SpacingTokens

internal object ContentPaddingModifier : (Modifier) -> Modifier {
    override fun invoke(modifyIf: Modifier): Modifier {
        return modifyIf
            .padding(horizontal = SpacingTokens.Space8)
    }
}
