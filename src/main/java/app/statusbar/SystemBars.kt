/*
 * Gives Compose code a status-bar controller, plus a transform that darkens any color by laying a
 * 30%-alpha black scrim over it.
 */
package app.statusbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalView

val scrimColor = Color.Black.copy(alpha = .3f)

val colorTransform = { color: Color ->
    scrimColor.compositeOver(color)
}

@Composable
fun rememberSystemBarController(): SystemBarsController {
    val view = LocalView.current
    // Keyed on the view, so a new controller is made only when the host view changes.
    return remember(view) {
        ViewSystemBarsController(view)
    }
}
