/*
 * Holds one skip-button content lambda, built once when the companion object initializes.
 */
package app.tutorial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class TutorialPageSingletons {
    companion object {
        val buttonContent: @Composable RowScope.() -> Unit = SkipButtonContent.drawSkipButton()
    }
}
