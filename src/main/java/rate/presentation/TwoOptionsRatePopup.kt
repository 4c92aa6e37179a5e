/*
 * Shows a rating prompt as a card at the bottom of a dimmed full-screen scrim, with a two-step
 * flow held in local Compose state. The start step offers two buttons: one reports rating 5 as an
 * app rating, and the other reports rating 0 and moves to a thanks step. Entering the thanks step
 * starts a keyed effect that waits three seconds and then calls onDismiss with that step. Tapping
 * the scrim outside the card calls onDismiss at any time with whichever step is current. The two
 * private composables only draw content and forward clicks, while TwoOptionsRatePopup owns the
 * step and decides what each click does.
 */
package rate.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.SlideAnimation
import app.common.empty
import app.common.noOpAction
import com.jalnenex.breeze.rate.R
import com.jalnenex.breeze.rate.domain.entity.RateDialogStep
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import kotlinx.coroutines.delay

@Composable
fun TwoOptionsRatePopup(
    onConfirmClick: (rating: Int, isAppRating: Boolean) -> Unit,
    onDismiss: (RateDialogStep) -> Unit,
) {
    // The step is remembered state, so it survives recomposition but starts again at START_STEP
    // whenever the popup leaves composition and is shown anew.
    var step: RateDialogStep by remember { mutableStateOf(RateDialogStep.START_STEP) }
    // Keyed on step, so the effect restarts on every step change. For example, tapping the second
    // button at t=0 switches to THANKS_STEP, and onDismiss(THANKS_STEP) runs at about t=3 s. If
    // the popup leaves composition first, the coroutine is cancelled and this call never happens.
    LaunchedEffect(step) {
        if (step == RateDialogStep.THANKS_STEP) {
            delay(3000)
            onDismiss(step)
        }
    }
    // Remembered so the ripple-free clickable below keeps one stable interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The scrim's click lambda reads step when the tap happens, so onDismiss receives START_STEP
    // before a choice and THANKS_STEP after one.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                ColorPalette.scrim.copy(alpha = 0.6f)
            )
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = { onDismiss(step) }
            )
    ) {
        SlideAnimation(modifier = Modifier.align(Alignment.BottomCenter)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ColorPalette.cardBackground,
                        shape = RoundedCornerShape(topStart = SpacingTokens.space24, topEnd = SpacingTokens.space24)
                    )
                    .padding(horizontal = SpacingTokens.space16)
                    // Swallows clicks so that taps on the card do not dismiss the popup
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = noOpAction
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(SpacingTokens.space8))
                // Drag-handle pill: RoundedCornerShape(50) is 50 percent of the smaller side, so
                // the 4 dp height gives a 2 dp radius and fully round ends.
                Box(
                    modifier = Modifier
                        .height(4.dp)
                        .width(34.dp)
                        .background(
                            color = ColorPalette.textPrimary.copy(alpha = 0.3f),
                            shape = RoundedCornerShape(50)
                        )
                )
                Spacer(modifier = Modifier.height(SpacingTokens.space16))

                // Every step other than START_STEP falls into the else branch and shows the thanks
                // content.
                when (step) {
                    RateDialogStep.START_STEP -> {
                        // The confirm button reports (5, true) and leaves step at START_STEP, so
                        // no thanks content or timer follows it. The second button first reports
                        // (0, false) and only then sets THANKS_STEP, which starts the three-second
                        // timer above.
                        TwoOptionsRateStartContent(
                            onConfirmClick = { onConfirmClick(5, true) },
                            onNotTodayClick = {
                                onConfirmClick(0, false)
                                step = RateDialogStep.THANKS_STEP
                            }
                        )
                    }

                    else -> TwoOptionsRateThanksContent()
                }

            }
        }
    }
}

/**
 * Emits its children straight into the caller's Column, so the image, text and buttons stack in
 * order, centered horizontally by that Column.
 */
@Composable
private fun TwoOptionsRateStartContent(
    onConfirmClick: () -> Unit,
    onNotTodayClick: () -> Unit,
) {
    Image(
        painter = painterResource(R.drawable.img_rate_cloud_happy),
        contentDescription = String.empty(),
        modifier = Modifier.Companion.height(62.dp),
        contentScale = ContentScale.Companion.Fit,
    )
    val titleStyle = SpanStyle(
        color = ColorPalette.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = MaterialTheme.typography.bodyLarge.fontStyle
    )
    val paragraphStyle = ParagraphStyle(lineHeight = 18.sp)
    val title = stringResource(R.string.rate_enjoy_breeze)
    val subtitle = stringResource(R.string.rate_kindly_show_your)
    // Each ParagraphStyle span starts its own paragraph, so the subtitle lands on a new line
    // without a newline character. The subtitle reuses the title's color and weight but drops to
    // 13 sp text on a 16 sp line height.
    Text(
        text = buildAnnotatedString {
            withStyle(style = paragraphStyle) {
                withStyle(style = titleStyle) {
                    append(title)
                }
            }
            withStyle(style = paragraphStyle.copy(lineHeight = 16.sp)) {
                withStyle(style = titleStyle.copy(fontSize = 13.sp)) {
                    append(subtitle)
                }
            }
        },
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space24)
            .padding(vertical = SpacingTokens.space8),
        textAlign = TextAlign.Companion.Center
    )

    // RoundedCornerShape(14) means 14 percent of the smaller side. On a full-width button 62 dp
    // tall, that gives corners of about 8.7 dp.
    Box(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .height(62.dp)
            .clip(RoundedCornerShape(14))
            .background(ColorPalette.primaryButton)
            .clickable(
                onClick = { onConfirmClick() }
            )
    ) {
        Text(
            text = stringResource(R.string.rate_5_stars),
            modifier = Modifier.Companion.align(Alignment.Companion.Center),
            textAlign = TextAlign.Companion.Center,
            style = MaterialTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.Bold,
                color = ColorPalette.cardBackground,
                fontSize = 16.sp
            )
        )
    }

    Spacer(Modifier.Companion.height(SpacingTokens.space8))

    // Same size and shape as the confirm button, but with the secondary background and a
    // half-transparent 15 sp label, so it reads as the lesser choice.
    Box(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .height(62.dp)
            .clip(RoundedCornerShape(14))
            .background(ColorPalette.secondaryButton)
            .clickable(
                onClick = { onNotTodayClick() }
            )
    ) {
        Text(
            text = stringResource(R.string.rate_not_today),
            modifier = Modifier.Companion.align(Alignment.Companion.Center),
            textAlign = TextAlign.Companion.Center,
            style = MaterialTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.Bold,
                color = ColorPalette.textPrimary.copy(alpha = 0.5f),
                fontSize = 15.sp
            )
        )
    }
    Spacer(modifier = Modifier.height(SpacingTokens.space24))
}

/**
 * Shown after the second button sets THANKS_STEP; it has no callbacks, because closing is driven
 * by the timer or a scrim tap in TwoOptionsRatePopup.
 */
@Composable
private fun TwoOptionsRateThanksContent() {
    Spacer(modifier = Modifier.height(SpacingTokens.space16))
    // At 124 dp, this image is twice the 62 dp height of the start image.
    Image(
        painter = painterResource(R.drawable.img_rate_cloud_great),
        contentDescription = String.empty(),
        modifier = Modifier.Companion.height(124.dp),
        contentScale = ContentScale.Companion.Fit,
    )
    val titleStyle = SpanStyle(
        color = ColorPalette.textPrimary,
        fontSize = 19.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = MaterialTheme.typography.bodyLarge.fontStyle
    )
    val paragraphStyle = ParagraphStyle(lineHeight = 18.sp)
    val title = stringResource(R.string.rate_thank_you)
    val subtitle = stringResource(R.string.rate_your_feedback)
    // Same two-paragraph layout as the start text, with the title at 19 sp and the subtitle at 14
    // sp.
    Text(
        text = buildAnnotatedString {
            withStyle(style = paragraphStyle) {
                withStyle(style = titleStyle) {
                    append(title)
                }
            }
            withStyle(style = paragraphStyle.copy(lineHeight = 16.sp)) {
                withStyle(style = titleStyle.copy(fontSize = 14.sp)) {
                    append(subtitle)
                }
            }

        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space24)
            .offset(y = -SpacingTokens.space8),
        textAlign = TextAlign.Center
    )
    // This fixed 108 dp spacer sets how far the card extends below the thanks text.
    Spacer(modifier = Modifier.Companion.height(108.dp))
}
