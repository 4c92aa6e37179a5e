/*
 * Shows the passcode-entry screen and calls onPassCorrect once the view model emits a true result.
 * Entered codes go to viewModel.onEnteredPassCode. The same resultFlow is given to the content as
 * unlockFlow. Meanwhile, a coroutine waits for its first true value, pauses 300 ms and then calls
 * onPassCorrect once.
 */
package app.passcode.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.jalnenex.breeze.passcode.R
import com.jalnenex.breeze.passcode.presentation.PassCodeViewModel
import app.passcode.ui2.PasscodeContent
import app.navigation.BackPressHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

@Composable
fun PasscodeEnterPage(
    viewModel: PassCodeViewModel,
    onPassCorrect: () -> Unit
) {
    BackPressHandler(onBack = {})

    // Reacts to the first successful result only, after a short pause
    LaunchedEffect(Unit) {
        viewModel.resultFlow
            .filter { it }
            .take(1)
            .onEach {
                delay(300)
                onPassCorrect()
            }
            .launchIn(this)
    }

    PasscodeContent(
        label = R.string.passcode_enter,
        unlockFlow = viewModel.resultFlow,
        onPassEntered = viewModel::onEnteredPassCode
    )
}
