/*
 * Shows a bottom sheet over a dimmed full-screen backdrop that asks for a 1–5 score, then swaps to
 * a thank-you view and closes itself. NpcRatePopup keeps the current RateDialogStep as local
 * state. NpcRateStartContent passes the tapped score up from RectRateSelector, and the popup
 * reports it through onSelectClick before moving to THANKS_STEP. An effect keyed on the step waits
 * three seconds in THANKS_STEP and then calls onDismiss. A tap on the backdrop calls onDismiss at
 * any step, passing whichever step is current.
 */
package rate.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.SlideAnimation
import app.common.noOpAction
import app.common.empty
import com.jalnenex.breeze.rate.R
import com.jalnenex.breeze.rate.domain.entity.RateDialogStep
import kotlinx.coroutines.delay
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Entry point of the popup. onSelectClick receives the chosen score and a flag that is true only
 * for a score of 5; onDismiss receives the step that was showing when the popup closed.
 */
@Composable
fun NpcRatePopup(
    onSelectClick: (Int, Boolean) -> Unit, onDismiss: (RateDialogStep) -> Unit,
) {
    // Held with remember, so the step survives recomposition but starts again at START_STEP
    // whenever the popup leaves and re-enters composition.
    var step by remember { mutableStateOf(RateDialogStep.START_STEP) }
    // Because the effect is keyed on step, it restarts on every step change, and only THANKS_STEP
    // starts the timer. If the popup leaves composition before 3000 ms pass, the coroutine is
    // cancelled and this path never calls onDismiss.
    LaunchedEffect(step) {
        if (step == RateDialogStep.THANKS_STEP) {
            delay(3000L)
            onDismiss(step)
        }
    }
    // The backdrop fills the screen and takes taps outside the sheet; indication = null means no
    // ripple is drawn on the dimmed area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.scrim.copy(alpha = 0.6f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onDismiss(step) }
            )
    ) {
        // The sheet is anchored to the bottom edge of the backdrop.
        SlideAnimation(modifier = Modifier.align(Alignment.BottomCenter), content = {
            // Consumes clicks so they don't reach the dismissing backdrop
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.surface)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = noOpAction
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Header row with the icon and name, shown above both steps.
                Row(
                    modifier = Modifier
                        .padding(start = SpacingTokens.space8)
                        .padding(vertical = SpacingTokens.space8)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_rate_breeze),
                        contentDescription = String.empty(),
                        modifier = Modifier.size(42.dp)
                    )
                    Text(
                        text = stringResource(id =R.string.breeze_name),
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = ColorPalette.titleText,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = SpacingTokens.space8)
                    )
                }
                // One-dp line that separates the header from the step content.
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(ColorPalette.divider)
                )
                // Only START_STEP gets the selector; any other step value renders the thanks
                // content.
                if (step == RateDialogStep.START_STEP) {
                    NpcRateStartContent {
                        // The score is reported before the state changes: a tap on 5 calls
                        // onSelectClick(5, true), and a tap on 4 calls onSelectClick(4, false).
                        // Setting step then recomposes the sheet into the thanks view and starts
                        // the timed dismiss.
                        onSelectClick(it, it == 5)
                        step = RateDialogStep.THANKS_STEP
                    }
                } else {
                    NpcRateThanksContent()
                }

            }
        })

    }


}

/**
 * Draws five equal-width tappable cells on a rounded background, each passing its 1-based score to
 * onSelect.
 */
@Composable
private fun RectRateSelector(onSelect: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space8)
            .background(ColorPalette.selectorBackground, RoundedCornerShape(22))
            .padding(SpacingTokens.space8),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Scores are 1-based: index 0..4 maps to rate 1..5.
        repeat(5) { index ->
            val rate = index + 1
            // weight(1f) splits the row's free width evenly across the five cells. Clipping comes
            // before the background and clickable, so both the fill and the touch feedback keep
            // the rounded shape.
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .clip(RoundedCornerShape(22))
                    .background(ColorPalette.surface)
                    .weight(1f)
                    .clickable { onSelect(rate) }
            ) {
                Text(
                    text = rate.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = ColorPalette.rateNumberText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
            // Adds a gap only between cells, which gives four spacers for five cells, so the last
            // cell sits flush against the row's end padding.
            if (rate < 5) Spacer(Modifier.width(SpacingTokens.space8))
        }
    }
}



/**
 * Has no container of its own, so its children go straight into the caller's Column and stack
 * vertically there under its horizontal centring.
 */
@Composable
private fun NpcRateStartContent(onSelect: (Int) -> Unit) {

    Spacer(modifier = Modifier.height(SpacingTokens.space16))
    Row(
        modifier = Modifier
            .padding(start = SpacingTokens.space8)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(
                id = R.drawable.img_rate_star_colored
            ),
            contentDescription = String.empty(),
            modifier = Modifier.size(42.dp)
        )
        Text(
            text = stringResource(R.string.rate_how_likely),
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorPalette.primaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            ),
            lineHeight = 19.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.space8)
        )
    }
    Spacer(modifier = Modifier.height(SpacingTokens.spaceLarge))

    // The selector's callback is passed through unchanged, so the score reaches NpcRatePopup
    // as-is.
    RectRateSelector(onSelect)

    // Both scale labels share one Box aligned to its start and end, so they sit under the two ends
    // of the selector.
    Box(
        modifier = Modifier
            .padding(top = SpacingTokens.spaceMedium)
            .padding(horizontal = SpacingTokens.space16)
            .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.rate_unlikely),
            modifier = Modifier.align(Alignment.CenterStart),
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorPalette.secondaryText,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        )
        Text(
            text = stringResource(R.string.rate_very_likely),
            modifier = Modifier.align(Alignment.CenterEnd),
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorPalette.secondaryText,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
    // Fixed bottom space that sets the sheet's height below the labels.
    Spacer(modifier = Modifier.height(68.dp))
}

/**
 * Like the start content, it emits straight into the caller's Column, which centres the image
 * horizontally.
 */
@Composable
private fun NpcRateThanksContent() {
    Spacer(modifier = Modifier.height(20.dp))
    // With a fixed height of 118 dp and ContentScale.FillHeight, the image is scaled to that
    // height and keeps its aspect ratio.
    Image(
        painter = painterResource(id = R.drawable.img_rate_heart),
        contentDescription = String.empty(),
        modifier = Modifier.height(118.dp),
        contentScale = ContentScale.FillHeight
    )

    Text(
        text = stringResource(R.string.rate_thank_you_your_feedback),
        style = MaterialTheme.typography.labelLarge.copy(
            color = ColorPalette.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        ),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space8)
            .padding(vertical = SpacingTokens.space8)
    )

    // Bottom space that closes the thanks view.
    Spacer(modifier = Modifier.height(36.dp))
}
