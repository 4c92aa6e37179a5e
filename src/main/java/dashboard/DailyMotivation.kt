/*
 * Renders a dashboard card for a daily motivation quote: a header row with an icon and title, then
 * a white rounded box in which a decorative quote image sits behind the quote text, with the
 * author and a share button below. The composable reads only the Motivation's text and author,
 * holds no state of its own, and leaves what sharing does to the caller through onShareMotivation.
 * Drawing order inside the Box matters: the image is emitted first so the text column is painted
 * over it.
 */
package dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.RoundedButtonWithArrow
import app.motivation.Motivation
import com.jalnenex.breeze.home.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Stateless, so it recomposes with whatever Motivation the caller passes, and every share click is
 * reported upward rather than handled here.
 */
@Composable
fun DailyMotivation(
    motivation: Motivation,
    onShareMotivation: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(ColorPalette.backgroundColor)
    ) {

        Row(
            modifier = Modifier
                .padding(
                    start = SpacingTokens.space16,
                    top = SpacingTokens.space24
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of the default content
            // tint, and the null description treats the icon as decorative beside the title text;
            // the 6dp bottom padding makes the icon's box taller, shifting its drawing upward
            // within the vertically centred row.
            Icon(
                modifier = Modifier.padding(bottom = 6.dp),
                painter = painterResource(id = R.drawable.ic_motivation),
                contentDescription = null,
                tint = Color.Unspecified,
            )

            Text(
                modifier = Modifier.padding(
                    start = SpacingTokens.space8
                ),
                text = stringResource(R.string.daily_motivation),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = ColorPalette.darkBlueColor,
                    fontSize = 22.sp,
                )
            )
        }

        // Padding is applied before clip and background, so the white rounded surface is inset
        // 16dp on each side and sits 8dp below the header rather than spanning the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingTokens.space8)
                .padding(horizontal = SpacingTokens.space16)
                .clip(shape = RoundedCornerShape(size = SpacingTokens.space32))
                .background(color = ColorPalette.whiteColor),
        ) {
            // Anchored to the start edge and centred vertically at a fixed 110dp; as the Box's
            // first child it is drawn beneath the Column that follows, so long quotes overlap it
            // instead of moving it.
            Image(
                painter = painterResource(R.drawable.ic_motivation_quotes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(110.dp),
                contentScale = ContentScale.FillHeight
            )

            Column {
                // The end padding is wider than the start padding, so the quote wraps earlier on
                // the right side of the card.
                Text(
                    modifier = Modifier
                        .padding(
                            start = SpacingTokens.space16,
                            top = SpacingTokens.space16,
                            end = SpacingTokens.space56,
                            bottom = SpacingTokens.space16
                        ),
                    text = motivation.text,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = ColorPalette.textColorPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400
                    )
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(bottom = 20.dp)
                ) {
                    // weight(1f) gives the author whatever width is left after the share button is
                    // measured, so a long name wraps within its own space instead of pushing the
                    // button out of the row.
                    Text(
                        modifier = Modifier
                            .padding(start = SpacingTokens.space16)
                            .weight(1f),
                        text = motivation.author,
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = ColorPalette.darkBlueColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W500,
                        )
                    )

                    // The trailing lambda handed to the button only forwards to onShareMotivation,
                    // keeping the sharing logic with the caller.
                    RoundedButtonWithArrow(
                        modifier = Modifier.padding(end = SpacingTokens.space16),
                        text = stringResource(id = R.string.share),
                        textColor = ColorPalette.buttonTextColor,
                        roundedColor = ColorPalette.blueColor,
                        textIconSpacing = SpacingTokens.space16,
                        textFontSize = 13.sp,
                        resourceId = R.drawable.ic_forward_arrow_black
                    ) {
                        onShareMotivation()
                    }
                }
            }
        }
    }
}
