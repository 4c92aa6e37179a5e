package systembars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import app.statusbar.colorTransform
import app.statusbar.rememberSystemBarController

/**
 * The status bar colour a page asks for, and whether its icons are drawn dark.
 */
data class SystemBarsStyle(val statusBarColor: Color, val darkIcons: Boolean)

/**
 * Applies [style] to the status bar after each composition of the calling page.
 */
@Composable
fun SystemBarsEffect(style: SystemBarsStyle) {
    val controller = rememberSystemBarController()
    SideEffect {
        controller.setStatusBarColor(style.statusBarColor, style.darkIcons, colorTransform)
    }
}
