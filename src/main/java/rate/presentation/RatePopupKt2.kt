/*
 * Shows a rating prompt in a focusable popup, centred over a dimmed full-screen backdrop, and
 * moves it through two steps kept in remembered local state. The first step shows a rating bar and
 * reports the chosen rating through onConfirmClick. Any rating other than five switches the same
 * popup to a thank-you step, which has its own image, its own texts and an OK button. A back
 * press, an outside click or OK each report the step then showing through onDismiss, so the caller
 * can tell a close before rating from one after it.
 */
package rate.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.jalnenex.breeze.rate.R
import com.jalnenex.breeze.rate.domain.entity.RateDialogStep
import app.common.empty
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun RatePopup(
    onConfirmClick: (rate: Int, isNativeRateDialog: Boolean) -> Unit,
    onDismiss: (step: RateDialogStep) -> Unit
) {
    // Remembered so that the step survives recomposition; it starts at the first step whenever
    // this composable enters composition and is only ever moved to the thank-you step.
    var step by remember { mutableStateOf(RateDialogStep.START_STEP) }


    // The dimmed backdrop is drawn here in the caller's layout, while the card itself sits in a
    // separate Popup window above it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.scrim.copy(alpha = 0.6f)),
    ) {

        // The step is read when the request arrives, so a back press on the thank-you step reports
        // THANKS_STEP.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = {
                onDismiss(step)
            },
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
        ) {
            Column(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .background(
                        ColorPalette.surface,
                        shape = RoundedCornerShape(30.dp)
                    )

            ) {

                // Only the top corners are rounded, so the image follows the card's 30 dp top edge
                // while its lower edge meets the text squarely.
                Image(
                    painter = painterResource(
                        if (step == RateDialogStep.START_STEP)
                            R.drawable.img_rate_popup_first
                        else
                            R.drawable.img_rate_popup_second
                    ),
                    contentDescription = String.empty,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(30.dp, 30.dp, 0.dp, 0.dp)),
                    contentScale = ContentScale.FillWidth,
                )

                Spacer(modifier = Modifier.height(SpacingTokens.space8))


                // The image, this title and the body text below all branch on the same step check,
                // so they always change together.
                Text(
                    text = stringResource(
                        if (step == RateDialogStep.START_STEP)
                            R.string.rate_your_journey
                        else R.string.rate_thank_you
                    ),
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = ColorPalette.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    modifier = Modifier.padding(start = SpacingTokens.space24)
                )
                Text(
                    text = stringResource(
                        if (step == RateDialogStep.START_STEP)
                            R.string.rate_do_you_enjoy
                        else R.string.rate_we_greatly_value
                    ),
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = ColorPalette.textSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.ExtraLight,
                    ),
                    modifier = Modifier.padding(start = SpacingTokens.space24)
                )
                Spacer(modifier = Modifier.height(SpacingTokens.space32))

                // The rating bar exists only on the first step; once the step moves on it is
                // replaced by the OK row, so no further rating can be picked after a rating other
                // than five.
                if (step == RateDialogStep.START_STEP) {
                    RatingBar(
                        onSelect = { rating ->
                            // Only a five-star rating goes on to the native review flow
                            val isNativeRateDialog = rating == 5

                            onConfirmClick(rating, isNativeRateDialog)

                            if (isNativeRateDialog.not()) {
                                // After a five the step stays as it is, and closing the popup is
                                // left to the caller; a rating of 3, for example, reports (3,
                                // false) and then shows the thank-you texts.
                                step = RateDialogStep.THANKS_STEP
                            }
                        }
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = SpacingTokens.space16,
                                end = SpacingTokens.space24,
                                bottom = SpacingTokens.space16,
                            ),
                    ) {
                        // Clip comes before clickable so that the press ripple is circular, and
                        // the padding after clickable widens the touch area around the text.
                        Text(
                            text = stringResource(id = R.string.dialog_ok_btn).uppercase(),
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = ColorPalette.primary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.ExtraLight,
                            ),
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clip(CircleShape)
                                .clickable {
                                    // This branch renders only on the thank-you step, so OK always
                                    // reports THANKS_STEP through the same callback that a back
                                    // press or an outside click uses.
                                    onDismiss(step)
                                }
                                .padding(SpacingTokens.space8)
                        )
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }
        }
    }
}
