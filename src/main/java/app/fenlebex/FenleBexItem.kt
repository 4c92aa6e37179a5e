/*
 * Draws a white rounded card with the mood-tracking title and daily-check subtitle, followed by a
 * trailing element chosen by isCompleted. A completed task shows a completion image 84 dp tall.
 * Otherwise the card shows an 84 dp circular surface-coloured button with a centred plus icon and
 * a trailing spacer. The composable holds no state, so recomposing with a different isCompleted
 * swaps only the trailing part.
 */
package app.fenlebex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.jalnenex.breeze.dailytasks.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun FenleBexItem(
    isCompleted: Boolean,
    modifier: Modifier,
) {
    // The caller's modifier is applied here only. The 60 dp start inset leaves room to the left of
    // the card.
    Box(
        modifier = modifier.then(
            Modifier.padding(start = 60.dp)
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before background and clip, so the SpacingTokens.space16 end gap stays
        // outside the white card. The background and the clip share one corner radius, so children
        // are cut to the painted shape.
        Row(
            modifier = Modifier.then(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        end = SpacingTokens.space16
                    )
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(SpacingTokens.space24),
                    )
                    .clip(
                        shape = RoundedCornerShape(SpacingTokens.space24),
                    )
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 14 dp gap between the card's left edge and the text.
            Spacer(
                modifier = Modifier.width(14.dp)
            )

            // weight(1f) gives the text column whatever width the trailing element leaves, so the
            // image or circle keeps its size.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.daily_task_mood_tracking),
                    modifier = Modifier
                        .offset(
                            y = 0.dp
                        ),
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 20.sp,
                        color = ColorPalette.textPrimary,
                        fontWeight = FontWeight.Medium
                    )
                )

                // Shifted up 3 dp to tighten the gap under the title. Offset moves only the
                // drawing, not the space the layout reserves.
                Text(
                    text = stringResource(R.string.daily_task_daily_check),
                    modifier = Modifier
                        .offset(
                            y = (-3).dp
                        ),
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 14.sp,
                        color = ColorPalette.textSecondary,
                        fontWeight = FontWeight.Medium
                    )
                )
            }

            if (isCompleted) {
                // Only the height is fixed, and no spacer follows, so this image reaches the
                // card's clipped end edge.
                Image(
                    painter = painterResource(R.drawable.img_mood_task_completed),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.height(84.dp)
                )
            } else {
                // Padding before clip and background shrinks the circle to 84 dp minus twice
                // SpacingTokens.space8 across. It stays centred in an 84 dp footprint that matches
                // the completed image's height.
                Box(
                    modifier = Modifier
                        .size(84.dp)
                        .padding(SpacingTokens.space8)
                        .clip(
                            shape = CircleShape
                        )
                        .background(
                            color = ColorPalette.surface
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // align(Center) overrides the box's TopStart alignment for this child only.
                    Image(
                        painter = painterResource(R.drawable.ic_plus_blue),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(20.dp)
                    )
                }

                // Keeps the circle off the card's end edge; the completed branch has no such gap.
                Spacer(
                    modifier = Modifier.width(SpacingTokens.space16)
                )
            }
        }
    }
}
