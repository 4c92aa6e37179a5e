package app.common

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import com.jalnenex.breeze.compose_common.utils.Keyboard

/**
 * Whether the soft keyboard is open, paired with the height in pixels that the window loses at its
 * bottom (keyboard and navigation bar). The keyboard counts as open once that height passes 15 % of
 * the root view's height.
 */
@Composable
fun keyboardAsState(): State<Pair<Keyboard, Int>> {
    val state = remember { mutableStateOf(Keyboard.Closed to 0) }
    val view = LocalView.current
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            view.getWindowVisibleDisplayFrame(visible)
            val rootHeight = view.rootView.height
            val hidden = rootHeight - visible.bottom
            state.value = (if (hidden > rootHeight * 0.15) Keyboard.Opened else Keyboard.Closed) to hidden
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    return state
}
