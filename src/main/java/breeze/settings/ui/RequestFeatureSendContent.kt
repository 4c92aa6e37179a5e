/*
 * Renders a bottom-sheet form for typing a feature request and handing it to sendRequest. The
 * keyboard state and the navigation-bar inset together set the column's bottom padding, so the
 * content sits above the keyboard when it is open. The text lives in one remembered state: the
 * TextField writes it on each edit, and the send panel reads it both to enable itself and as the
 * payload. Focus is requested once after a short delay. Back presses from the back handler and
 * taps on the arrow image both go to onBackPress.
 */
package breeze.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.keyboardAsState
import app.animation.SendPanel
import app.common.empty
import app.navigation.BackPressHandler
import com.jalnenex.breeze.compose_common.utils.Keyboard
import com.jalnenex.breeze.settings.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlinx.coroutines.delay

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun RequestFeatureSendContent(
    onBackPress: () -> Unit,
    sendRequest: (String) -> Unit
) {
    // Read by position: first is the Keyboard open state, and second is a height that is later
    // passed through toDp, so it is taken as pixels.
    val keyboardState: Pair<Keyboard, Int> by keyboardAsState()
    val insetPadding = rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars)
    // Kept across recompositions and starts empty, so the send panel starts disabled.
    val value = remember { mutableStateOf(String.empty()) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyboard height in dp minus the bottom navigation-bar inset, e.g. a 300dp keyboard with a
    // 48dp inset gives 252dp.
    val keyboardHeight = with(LocalDensity.current) {
        (keyboardState.second.toDp() - insetPadding.calculateBottomPadding())
    }
    // Every Keyboard state except Opened uses a fixed 66dp less the inset, e.g. 66dp minus 24dp
    // gives 42dp; only Opened uses keyboardHeight.
    val height = if (keyboardState.first != Keyboard.Opened)
        (66.dp - insetPadding.calculateBottomPadding()) else keyboardHeight

    // Keyed on Unit, so this runs once when the composable enters composition and recomposition
    // does not restart it; leaving composition during the 200 ms delay cancels it before focus is
    // requested.
    LaunchedEffect(key1 = Unit) {
        delay(200)
        focusRequester.requestFocus()
    }

    BackPressHandler { onBackPress() }

    val colorPalette = ColorPalette
    val spacingTokens = SpacingTokens

    // Padding comes after background in the chain, so the rounded background also fills the bottom
    // padding area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorPalette.backgroundMain,
                RoundedCornerShape(topStart = spacingTokens.cornerRadius, topEnd = spacingTokens.cornerRadius)
            )
            .padding(bottom = height),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // Drag handle of the sheet
        Box(
            modifier = Modifier
                .height(spacingTokens.spaceSmall)
                .width(84.dp)
                .background(colorPalette.handle, RoundedCornerShape(spacingTokens.spaceSmall))
        )
        Spacer(modifier = Modifier.height(spacingTokens.spaceMedium))
        // Header row: the back arrow is pinned to the start and the title is centred over the full
        // width, each aligned on its own within the Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(spacingTokens.headerHeight)
                .padding(horizontal = spacingTokens.horizontalPadding)
        ) {
            // A tap calls the same onBackPress as the back handler.
            Image(
                painter = painterResource(R.drawable.ic_back_arrow_black),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(14.dp)
                    .clickable { onBackPress() }
            )
            Text(
                text = stringResource(R.string.settings_request_feature),
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.body1.copy(
                    color = colorPalette.textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
        Divider(color = colorPalette.divider, thickness = 1.dp)
        Spacer(modifier = Modifier.height(spacingTokens.spaceSmall))
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Clip comes after padding, so the rounded shape applies to the inset field and not to
            // the full-width box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacingTokens.horizontalPadding)
                    .clip(MaterialTheme.shapes.small)
            ) {
                // With reverseScrolling, scroll offset 0 shows the bottom of the content;
                // focusRequester links this field to the delayed focus request above.
                TextField(
                    value = value.value,
                    onValueChange = { newText ->
                        value.value = newText
                    },
                    modifier = Modifier.fillMaxWidth()
                        .height(200.dp)
                        .verticalScroll(rememberScrollState(), reverseScrolling = true)
                        .focusTarget()
                        .focusRequester(focusRequester),
                    placeholder = ComposableSingletons.describeFeatureContent,
                    shape = MaterialTheme.shapes.small,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = colorPalette.inputBackground,
                        focusedIndicatorColor = colorPalette.inputIndicator,
                        unfocusedIndicatorColor = colorPalette.inputIndicator,
                        errorIndicatorColor = colorPalette.inputIndicator
                    )
                )
            }
            Spacer(modifier = Modifier.height(spacingTokens.spaceSmall))
            // Enabled for any non-empty text, including text that is only whitespace. A click
            // hides the keyboard when a controller exists, then passes the current text on; the
            // field is not cleared here.
            SendPanel(
                enabled = value.value.isNotEmpty(),
                onClick = {
                    keyboardController?.hide()
                    sendRequest(value.value)
                },
                modifier = Modifier.height(spacingTokens.buttonHeight)
            )
        }
    }
}
