/*
 * Runs a four-digit passcode entry screen: digits from PasscodePad build up a local passcode
 * string, the row of PassSign dots shows how many are entered, and the fourth digit is passed to
 * onPassEntered while input is locked. The optional unlockFlow reports each attempt's result, and
 * a false value shakes the dots, clears the code and opens input again. Window insets pad the
 * column away from the keyboard, navigation bars and status bar.
 */
package app.passcode.ui2

import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.empty
import com.jalnenex.breeze.passcode.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Composable
fun PasscodeContent(
    @StringRes label: Int,
    unlockFlow: Flow<Boolean>?,
    onPassEntered: (passcode: String) -> Unit
) {

    // Set true only by a failed attempt; the animation's finished listener sets it back to false,
    // so one shake moves the dots out to 10 and back to 0.
    var isShaking by remember { mutableStateOf(false) }

    // The listener acts only on reaching 10f, so the return trip to 0f finishes without starting
    // another shake.
    val shakeOffset by animateFloatAsState(
        targetValue = if (isShaking) 10f else 0f, // Slight offset for shaking
        animationSpec = tween(durationMillis = 150, easing = LinearEasing),
        finishedListener = {
            if (it == 10f) {
                isShaking = false
            }
        }
    )

    var passcode by remember { mutableStateOf(String.empty()) }
    // False from the moment four digits are entered until unlockFlow emits false; a true emission
    // leaves it false.
    var inputEnabled by remember { mutableStateOf(true) }

    // Keyed on Unit, so collection starts once when the screen enters composition and runs in the
    // effect's scope.
    LaunchedEffect(Unit) {
        unlockFlow?.onEach {
            if (!it) {
                isShaking = true
                passcode = String.empty()
                // Input stays off for the 150 ms the dots take to move out, matching the tween
                // duration above.
                delay(150)
                inputEnabled = true
            }
        }?.launchIn(this)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            // Pads the content by the combined window insets
            .composed {
                val firstInsets = LocalWindowInsets.current.ime
                val secondInsets = LocalWindowInsets.current.navigationBars

                // Remembered so the merged IME and navigation bar insets type is rebuilt only when
                // either source changes.
                val combinedInsets = remember(firstInsets, secondInsets) {
                    derivedWindowInsetsTypeOf(firstInsets, secondInsets)
                }
                padding(
                    rememberInsetsPaddingValues(
                        combinedInsets,
                        applyStart = true,
                        applyEnd = true,
                        applyBottom = true
                    )
                )
            }
            .composed {
                // Status bar insets are applied separately and only to the top edge.
                padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true))
            },
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(SpacingTokens.space56))

        Image(
            painter = painterResource(id = R.drawable.ic_passcode_lock),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.height(SpacingTokens.space40))

        Text(
            text = stringResource(id = label),
            style = MaterialTheme.typography.bodyLarge.copy(color = ColorPalette.textColor)
        )

        Spacer(modifier = Modifier.height(SpacingTokens.space24))

        Row(
            modifier = Modifier
                .width(120.dp)
                .graphicsLayer {
                    translationX = shakeOffset // Apply animation offset
                },
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Dot i is filled while passcode has a character at i; with "12" the dots read filled,
            // filled, empty, empty.
            for (index in 0..3) {
                PassSign(passcode.getOrNull(index) != null)
            }
        }

        Spacer(modifier = Modifier.height(SpacingTokens.space8))

        val labelText = stringResource(id = label)

        PasscodePad(
            onPasscodeDigitAdded = { digit ->
                if (inputEnabled && passcode.length != 4) {
                    passcode += digit.toString()

                    if (passcode.length == 4) {
                        Timber.tag("passcode").d("pass entered")
                        // Disabled before the callback runs, so later taps and deletes are ignored
                        // until a failed result enables input again.
                        inputEnabled = false
                        onPassEntered(passcode)
                    }
                }
            },
            onPasscodeDigitDrop = {
                Timber.tag("passcode").d("$labelText delete $inputEnabled")
                if (inputEnabled) {
                    // On an empty passcode, dropLast returns an empty string, so delete does
                    // nothing.
                    passcode = passcode.dropLast(1)
                }
            },
        )
    }
}
