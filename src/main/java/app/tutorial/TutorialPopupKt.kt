/*
 * Shows a tutorial dialog in a popup over a dimmed full-screen scrim, choosing a start or an end
 * version from the DialogMode it is given. Text sizes and button height come from dimension
 * resources, and the mode picks the image, title, body, confirm label, spacing and whether a skip
 * button appears. The confirm button calls onConfirmClick. The popup's dismiss request, a tap on
 * the image and the skip button all call onDismiss. The composable keeps no state of its own, so
 * each recomposition builds the layout again from mode alone.
 */
package app.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.animation.ActionRoundedButton
import app.common.empty
import com.jalnenex.breeze.tutorial.R
import com.jalnenex.breeze.tutorial.domain.entity.DialogMode
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * mode defaults to START_TUTORIAL. onDismiss defaults to an empty lambda, so every dismiss path
 * does nothing unless the caller passes a handler.
 */
@Composable
fun TutorialPopup(
    mode: DialogMode = DialogMode.START_TUTORIAL,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit = {}
) {

    // The box covers the whole screen with the scrim colour at 60 percent alpha, and the Popup
    // below is placed against this box's bounds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.scrim.copy(alpha = 0.6f)),
        contentAlignment = Alignment.TopStart
    ) {

        Popup(
            alignment = Alignment.Center,
            onDismissRequest = { onDismiss() }
        ) {

            // IntrinsicSize.Max sizes the column to its widest child's intrinsic width. The
            // paddings come before background, so the 20dp side margins and the top spacing stay
            // outside the rounded 30dp card.
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .padding(horizontal = 20.dp)
                    .padding(top = SpacingTokens.space16)
                    .background(ColorPalette.popupBackground, shape = RoundedCornerShape(30.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Each dimension resource is read as dp, and its number is reused as sp. For
                // example, an 18dp resource becomes 18.sp, so these text sizes scale with the
                // user's font setting.
                val titleSize = TextUnit(dimensionResource(R.dimen.tutorial_title_size).value, TextUnitType.Sp)
                val itemSize = TextUnit(dimensionResource(R.dimen.tutorial_msg_size).value, TextUnitType.Sp)
                val buttonFontSize = TextUnit(dimensionResource(R.dimen.tutorial_btn_font_size).value, TextUnitType.Sp)
                val buttonHeight = dimensionResource(R.dimen.tutorial_btn_height)
                // Only START_TUTORIAL gets the start image and texts. Every other DialogMode value
                // falls to the else branch and shows the end content.
                val (imageRes, titleStr, txtStr) = when (mode) {
                    DialogMode.START_TUTORIAL -> Triple(R.drawable.img_tutorial_start, R.string.welcome_to_breeze, R.string.tutorial_start_text)
                    else -> Triple(R.drawable.img_tutorial_end, R.string.great_start, R.string.tutorial_end_text)
                }
                val imageRender = painterResource(imageRes)
                val titleRender = stringResource(titleStr)
                val bodyRender = stringResource(txtStr)
                // The title's line height equals its font size, so a wrapped title adds no extra
                // space between its lines.
                val screenTitleStyle = MaterialTheme.typography.labelLarge.copy(
                    color = ColorPalette.popupText,
                    fontWeight = FontWeight.Medium,
                    fontSize = titleSize,
                    lineHeight = titleSize
                )
                // The message line height is derived from the title size
                val screenMsgStyle = MaterialTheme.typography.labelLarge.copy(
                    color = ColorPalette.popupText,
                    fontWeight = FontWeight.ExtraLight,
                    fontSize = itemSize,
                    lineHeight = titleSize * 1.2,
                )
                // Tapping the image dismisses the dialog in both modes, so it works as an extra
                // close control.
                Image(
                    painter = imageRender,
                    contentDescription = String.empty(),
                    modifier = Modifier
                        .size(220.dp)
                        .clickable(onClick = onDismiss)
                )
                Text(
                    text = titleRender,
                    style = screenTitleStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = SpacingTokens.space8)
                )
                Text(
                    text = bodyRender,
                    style = screenMsgStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = SpacingTokens.contentSpacing)
                )
                // The gap above the confirm button is contentSpacing in start mode and
                // compactSpacing otherwise.
                Spacer(
                    modifier = Modifier.height(
                        if (mode == DialogMode.START_TUTORIAL) SpacingTokens.contentSpacing else SpacingTokens.compactSpacing
                    )
                )
                // This style sets no colour, so the button text keeps the colour from labelLarge.
                val buttonFontStyle = MaterialTheme.typography.labelLarge.copy(
                    fontSize = buttonFontSize,
                    fontWeight = FontWeight.Black
                )
                // The confirm label is "explore" in start mode and "nice" otherwise, and both call
                // onConfirmClick.
                ActionRoundedButton(
                    Modifier
                        .padding(horizontal = SpacingTokens.space32)
                        .height(buttonHeight),
                    ColorPalette.confirmButton,
                    text = stringResource(if (mode == DialogMode.START_TUTORIAL) R.string.explore else R.string.nice),
                    textStyle = buttonFontStyle,
                    onClick = { onConfirmClick() }
                )
                // Only start mode offers a skip button. Other modes put a spacer there instead, so
                // the card still has space below the confirm button.
                if (mode == DialogMode.START_TUTORIAL) {
                    val skipStyle = MaterialTheme.typography.labelLarge.copy(
                        fontSize = buttonFontSize,
                        color = ColorPalette.skipButtonText,
                        fontWeight = FontWeight.Medium
                    )
                    // Skip uses the same buttonHeight and font size as the confirm button, but
                    // with its own colours, and it routes to onDismiss rather than onConfirmClick.
                    ActionRoundedButton(
                        Modifier
                            .height(buttonHeight)
                            .padding(bottom = SpacingTokens.space8),
                        ColorPalette.skipButton,
                        text = stringResource(R.string.skip),
                        textStyle = skipStyle,
                        onClick = { onDismiss() }
                    )
                } else {
                    Spacer(modifier = Modifier.height(SpacingTokens.contentSpacing))
                }
            }
        }
    }
}
