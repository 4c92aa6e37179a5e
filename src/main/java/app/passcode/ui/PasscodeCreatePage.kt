/*
 * Shows the passcode-creation screen and leaves it once the view model emits a true result.
 * Entered codes go to viewModel.onCreatePassCode. A coroutine tied to this composition keeps only
 * the first true value of resultFlow, waits 300 ms, then calls onCreatePassCode once.
 */
package app.passcode.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.jalnenex.breeze.passcode.R
import com.jalnenex.breeze.passcode.presentation.PassCodeViewModel
import app.passcode.ui2.PasscodeContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

@Composable
fun PasscodeCreatePage(
    viewModel: PassCodeViewModel,
    onCreatePassCode: () -> Unit
) {
    // Reacts to the first successful result only, after a short pause
    LaunchedEffect(Unit) {
        viewModel.resultFlow
            .filter { it }
            .take(1)
            .onEach {
                delay(300)
                onCreatePassCode()
            }
            .launchIn(this)
    }

    // unlockFlow is null here, while the enter page passes resultFlow.
    PasscodeContent(
        label = R.string.passcode_create,
        unlockFlow = null,
        onPassEntered = viewModel::onCreatePassCode
    )
}
