/*
 * Shows a bottom sheet where the user types a problem description and sends it. The typed text
 * lives only in local state that starts empty. The sheet's height comes from topPadding minus the
 * navigation-bar inset, and while the keyboard is open a bottom padding lifts the content above
 * it. Focus is requested once, shortly after the sheet appears. Back presses from the system and
 * from the arrow both go to onBackPress, and Send hides the keyboard before passing the text to
 * onSendReportPress.
 */
package quiz.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.SendPanel
import com.jalnenex.breeze.compose_common.utils.Keyboard
import com.jalnenex.breeze.insights.R
import app.common.empty
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlinx.coroutines.delay
import app.navigation.BackPressHandler
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.keyboardAsState
import app.common.modifyIf

/**
 * The report argument is shown as the centred title, not as the editable body, and topPadding is
 * read as a dp count for the sheet's height.
 */
@Composable
fun SendErrorReportSheet(
    report: String,
    topPadding: Float,
    onBackPress: () -> Unit,
    onSendReportPress: (String) -> Unit
) {
    // first is compared with Keyboard.Opened further down, and second is converted from pixels to
    // dp as the keyboard height.
    val keyboardState by keyboardAsState()
    val details = LocalWindowInsets.current
    // The bottom value of this inset padding is subtracted twice: once from the sheet height and
    // once from the keyboard offset.
    val moneyScale = rememberInsetsPaddingValues(details.navigationBars)
    // Because remember is used without a saver, the text survives recomposition but is lost when
    // the sheet leaves composition, so it always reopens blank.
    val reportText = remember { mutableStateOf(String.empty()) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // keyboard height minus the part already covered by the inset padding
    val xOffset = with(LocalDensity.current) { keyboardState.second.toDp() } - moneyScale.calculateBottomPadding()

    // The Unit key runs the effect once per entry into composition. The delay lets the TextField
    // attach focusRequester through its modifier before focus is requested, and focusing the field
    // normally raises the keyboard.
    LaunchedEffect(Unit) {
        delay(200)
        focusRequester.requestFocus()
    }

    // The system back press and the arrow image share this one callback, so dismissal logic
    // belongs in onBackPress.
    BackPressHandler { onBackPress() }

    // While this is false no keyboard padding is added, so the sheet sits at its plain
    // inset-reduced height.
    val isKeyboardOpened = keyboardState.first == Keyboard.Opened

    // With topPadding 600 and a 48 dp navigation bar the sheet is 552 dp tall. A 300 dp keyboard
    // then adds 252 dp of bottom padding. That padding comes after the background, so the
    // background still fills the whole sheet while the content shrinks.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .height(topPadding.dp - moneyScale.calculateBottomPadding())
            .background(
                ColorPalette.sheetBackground,
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .modifyIf(isKeyboardOpened) { padding(bottom = xOffset) }
    ) {
        Spacer(modifier = Modifier.height(SpacingTokens.screenPadding))

        // drag handle
        Box(
            modifier = Modifier
                .height(10.dp)
                .width(74.dp)
                .background(ColorPalette.handle, RoundedCornerShape(SpacingTokens.smallSpacing))
        )

        Spacer(modifier = Modifier.height(SpacingTokens.handleSpacing))

        //Page title section starts
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(SpacingTokens.headerHeight)
                .padding(horizontal = SpacingTokens.screenPadding)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back_arrow_black),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(14.dp)
                    .clickable { onBackPress() }
            )

            Text(
                text = report,
                style = MaterialTheme.typography.h6.copy(
                    color = ColorPalette.titleText,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                ),
                modifier = Modifier.align(Alignment.Center)
            )
        }

        //Page title section ends

        Divider(color = ColorPalette.divider, thickness = 1.dp)
        Spacer(modifier = Modifier.height(SpacingTokens.smallSpacing))

        // The text box takes weight 1f, so it gets whatever height is left after the spacer and
        // the fixed-height SendPanel.
        Column(modifier = Modifier.fillMaxSize()) {
            //Edit Text Report Section
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.screenPadding)
                    .weight(1f)
                    .clip(MaterialTheme.shapes.large)
            ) {
                // reverseScrolling measures scroll from the bottom, so as the text grows the
                // newest lines stay in view. Every edit is stored unfiltered, so empty or
                // whitespace-only text can reach the send callback.
                TextField(
                    value = reportText.value,
                    shape = MaterialTheme.shapes.large,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ColorPalette.inputBackground,
                        errorIndicatorColor = ColorPalette.inputIndicator,
                        focusedIndicatorColor = ColorPalette.inputIndicator,
                        unfocusedIndicatorColor = ColorPalette.inputIndicator
                    ),
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState(), reverseScrolling = true)
                        .focusTarget()
                        .focusRequester(focusRequester),
                    onValueChange = { newText -> reportText.value = newText },
                    placeholder = { Text(text = "Describe the problem") }
                )
            }
            //Edit Text Report Section

            Spacer(modifier = Modifier.height(SpacingTokens.smallSpacing))

            // The keyboard is hidden before sending. If keyboardController is null, the hide is
            // skipped and only the current text is passed on.
            SendPanel(
                modifier = Modifier
                    .height(SpacingTokens.buttonHeight),
                onClick = {
                    keyboardController?.hide()
                    onSendReportPress(reportText.value)
                }
            )
        }
    }
}
