package ui.theme

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import app.tutorial.SkipButtonContent

/** Default contents of the app's themed controls. */
object AppThemeDefaults {
    private val skipButton = SkipButtonContent.drawSkipButton()

    /** The skip button's label, the RowScope content that SkipButtonContent keeps as a value. */
    @Composable
    fun buttonContent() = Row(content = skipButton)
}
