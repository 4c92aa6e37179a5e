/*
 * Draws a fixed 300 by 268 dp confirmation card with a bold title, a body message and a bottom bar
 * split into two tappable halves. The popup holds no state of its own: taps go straight to the
 * onCancel or onAccept lambdas passed in, so showing, hiding or acting on the choice is left to
 * the caller. Flexible spacers above and below the text keep the message centred in the height
 * left over by the 60 dp button bar.
 */
package app.quiz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.courses.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Neither callback is called except on a tap, so if the popup should disappear, the caller must
 * hide it inside both onCancel and onAccept.
 */
@Composable
fun StopCoursePopup(onAccept: () -> Unit, onCancel: () -> Unit) {
    // The clip comes before the background so the fill follows the rounded corners of the theme's
    // medium shape instead of a plain rectangle.
    Box(
        Modifier
            .size(
                width = 300.dp,
                height = 268.dp
            )
            .clip(MaterialTheme.shapes.medium)
            .background(ColorPalette.C1)
    ) {
        Column(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This pairs with the weighted spacer below the text, and equal weights split the
            // spare height evenly so the text block sits midway between the top edge and the
            // button bar.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(id = R.string.are_you_sure),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = ColorPalette.N,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = stringResource(id = R.string.if_you_quit),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = ColorPalette.N,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp
                )
            )

            // This fixed gap stays even when long text leaves no spare height and both weighted
            // spacers shrink to zero.
            Spacer(Modifier.height(SpacingTokens.SPACE_16))
            Spacer(Modifier.weight(1f))
            // Only the bottom corners are rounded, at 16 dp, while the top edge of the border
            // stays square where it meets the text area.
            Box(Modifier
                .fillMaxWidth()
                .height(60.dp)
                .border(2.dp, ColorPalette.A1, shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                ))

            ) {
                Row(
                    Modifier
                        .fillMaxSize()
                ) {
                    // Both halves take weight 1f, so after the 2 dp divider they share the rest
                    // equally: on the 300 dp card, (300 − 2) / 2 = 149 dp each. The clickable
                    // covers the full 60 dp height, so the whole half is the tap target.
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(onClick = onCancel)

                    ) {
                        // This label uses body1 while the quit label uses button typography, and
                        // both override only the color and weight.
                        Text(
                            text = stringResource(id = R.string.go_back),
                            modifier = Modifier.align(Alignment.Center),
                            style = MaterialTheme.typography.body1.copy(
                                color = ColorPalette.U,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    // Vertical divider between the two buttons
                    Box(
                        Modifier
                            .width(2.dp)
                            .fillMaxHeight()
                            .background(ColorPalette.A1)
                    )
                    // The accept half sits on the right of the divider, and a tap anywhere on it
                    // forwards to onAccept.
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(onClick = onAccept)

                    ) {
                        Text(
                            text = stringResource(id = R.string.quit),
                            modifier = Modifier.align(Alignment.Center),
                            style = MaterialTheme.typography.button.copy(
                                color = ColorPalette.U,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
        }

    }
}
