/*
 * Shows the passcode confirmation screen, forwards each entered code to the view model, and calls
 * onConfirmed once the result flow first emits true.
 */
package app.passcode.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.passcode.ui2.PasscodeContent
import com.jalnenex.breeze.passcode.R
import com.jalnenex.breeze.passcode.presentation.PassCodeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

@Composable
fun PasscodeConfirmPage(
    viewModel: PassCodeViewModel,
    setEnabled: Boolean,
    onConfirmed: () -> Unit
) {
    // Keyed on Unit, so collection starts once on entering composition and is cancelled on
    // leaving; take(1) limits onConfirmed to one call.
    LaunchedEffect(Unit) {
        viewModel.resultFlow
            .filter { it }
            .take(1)
            .onEach {
                // Waits 300 ms after the first true result before calling onConfirmed.
                delay(300)
                onConfirmed()
            }
            .launchIn(this)
    }
    PasscodeContent(
        R.string.passcode_confirm,
        unlockFlow = viewModel.resultFlow,
        onPassEntered = {
            viewModel.onConfirmPassCode(
                it,
                setEnabled
            )
        }
    )
}
