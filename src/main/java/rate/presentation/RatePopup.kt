/*
 * Shows a rating prompt as a centered popup over a dimmed backdrop and reports the chosen star
 * count. RatePopupDefault lays out the close icon, header image and title, then hosts RatingBar
 * and forwards its pick to onConfirmClick with sendFeedback always true. RatingBar keeps the pick
 * in saveable state, locks every star after the first tap and calls back after half a second from
 * a Timer thread. Back press, an outside tap and the close icon all end in onDismiss.
 */
package rate.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalnenex.breeze.rate.R
import app.common.empty
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.util.Timer
import kotlin.concurrent.timerTask

@Composable
fun RatePopupDefault(
    onConfirmClick: (rating: Int, sendFeedback: Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    // The 60% alpha scrim is drawn by this full-screen box, while Popup opens its own window above
    // it, so the dimming sits behind the card.
    Box(modifier = Modifier.fillMaxSize()
        .background(ColorPalette.scrim().copy(alpha = 0.6f))) {
        // Focusable so the popup receives back presses; back and outside taps both route to
        // onDismiss, the same callback as the close icon.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = { onDismiss() },
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
        ) {
            // IntrinsicSize.Max sizes the card to its widest child's preferred width, which the
            // fillMaxWidth header image and rating row then stretch to fill.
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .background(
                        color = ColorPalette.surface(),
                        shape = RoundedCornerShape(30.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reuses the numeric value of a dp dimension as sp, so a 24dp resource yields 24sp
                // text; it also serves as the line height below, keeping lines tight.
                val textSize = TextUnit(dimensionResource(R.dimen.title_text_size).value, TextUnitType.Sp)

                ConstraintLayout {
                    Image(
                        painter = painterResource(R.drawable.ic_close_dialog),
                        contentDescription = String.empty(),
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(onClick = onDismiss)
                            .constrainAs(createRef()) {
                                top.linkTo(
                                    anchor = parent.top,
                                    margin = 22.dp
                                )
                                end.linkTo(
                                    anchor = parent.end,
                                    margin = 22.dp
                                )
                            }
                    )

                    Image(
                        painter = painterResource(R.drawable.img_rate_hands),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(createRef()) {
                                top.linkTo(anchor = parent.top)
                                start.linkTo(anchor = parent.start)
                            },
                        contentScale = ContentScale.FillWidth
                    )
                }

                Text(
                    text = stringResource(R.string.rate_your_experience),
                    modifier = Modifier
                        .padding(vertical = SpacingTokens.verticalPadding)
                        .padding(horizontal = SpacingTokens.horizontalPadding),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = ColorPalette.titleText(),
                        fontSize = textSize,
                        fontWeight = FontWeight.Black,
                        lineHeight = textSize
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Every rating from this popup is confirmed with sendFeedback set to true; the
                // popup does not close itself here, that is left to whatever onConfirmClick does.
                RatingBar(
                    onSelect = {
                        onConfirmClick.invoke(it, true)
                    })
            }
        }
    }
}

@Composable
fun RatingBar(onSelect: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        val starSize = dimensionResource(R.dimen.img_start_size)
        // rememberSaveable keeps the pick across configuration changes; 0 means nothing chosen
        // yet, and 1 to 5 is the selected star.
        var rating by rememberSaveable { mutableIntStateOf(0) }
        for (i in 1..5) {
            // Stars up to the rating are yellow: with rating 3, stars 1 to 3 are yellow and 4 and
            // 5 gray.
            val icon = if (i <= rating) R.drawable.ic_star_yellow else R.drawable.ic_star_gray
            // Each star has its own interaction source and no click indication; enabling depends
            // on the shared rating, so all five lock together after the first tap.
            Image(
                painter = painterResource (icon),
                contentDescription = null,
                modifier = Modifier
                    .size(starSize)
                    .padding(horizontal = 6.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        // A rating can only be picked once
                        enabled = rating == 0
                    ) {
                        // Setting the rating first redraws the filled stars and disables clicks
                        // before the callback fires.
                        rating = i
                        // A fresh Timer per tap runs onSelect on its own background thread after
                        // 500 ms, so the user sees the filled stars first and the callback runs
                        // off the main thread.
                        val timer = Timer()
                        timer.schedule(timerTask {
                            try {
                                onSelect(i)
                            } finally {
                                // Cancelling in finally stops the Timer's thread even if onSelect
                                // throws.
                                timer.cancel()
                            }
                        }, 500L)
                    },
                contentScale = ContentScale.Fit
            )
        }
    }
}
