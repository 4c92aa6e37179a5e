package app.statusbar

import androidx.compose.ui.graphics.Color

/**
 * Sets the window's status bar for the page on screen (ViewSystemBarsController).
 */
interface SystemBarsController {
    fun setStatusBarColor(color: Color, darkIcons: Boolean, transformColorForLightContent: (Color) -> Color)
}
