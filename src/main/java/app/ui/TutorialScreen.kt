package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import app.tutorial.TutorialPopup
import com.jalnenex.breeze.tutorial.domain.entity.DialogMode

/**
 * The app tutorial's popups: the offer to start it and its end. A page under [TutorialScreen]
 * asks for one through [LocalTutorial]; it is drawn over the whole app until confirmed or
 * dismissed.
 */
class TutorialState {
    var mode: DialogMode? by mutableStateOf(null)
        private set
    private var onConfirm: () -> Unit = {}
    private var onDismiss: () -> Unit = {}

    /** Shows the popup of [mode]; its confirm button calls [onConfirm], skip or a tap outside [onDismiss]. */
    fun show(mode: DialogMode, onConfirm: () -> Unit = {}, onDismiss: () -> Unit = {}) {
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
        this.mode = mode
    }

    fun confirm() = close(onConfirm)

    fun dismiss() = close(onDismiss)

    private fun close(action: () -> Unit) {
        mode = null
        action()
    }
}

val LocalTutorial = staticCompositionLocalOf { TutorialState() }

/**
 * Wraps the app's content and shows the tutorial popup that a page asked for over it.
 */
@Composable
fun TutorialScreen(content: @Composable () -> Unit) {
    val tutorial = remember { TutorialState() }
    CompositionLocalProvider(LocalTutorial provides tutorial) {
        Box(modifier = Modifier.fillMaxSize()) {
            content()
            tutorial.mode?.let { mode ->
                TutorialPopup(mode = mode, onConfirmClick = tutorial::confirm, onDismiss = tutorial::dismiss)
            }
        }
    }
}
