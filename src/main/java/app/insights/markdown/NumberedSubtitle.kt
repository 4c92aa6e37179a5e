/*
 * Renders a numbered section heading. The number sits inside a filled accent disc and is followed
 * by a dot. A small accent dot marks the badge's top-right corner, and the heading text comes
 * after the badge. The badge is an outer Box with two overlapping children: the corner dot aligned
 * TopEnd and the number group aligned BottomCenter with 10dp end padding, which keeps the number
 * clear of the corner dot's column. Colors are read from ColorPalette on each composition.
 */
package app.insights.markdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

import app.common.empty

@Composable
internal fun NumberedSubtitle(
    number: Int,
    value: String,
) {
    // Vertical centering lines the badge and the heading text up on their midlines, whichever of
    // the two is taller.
    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = SpacingTokens.horizontalPadding())
    ) {
        // This Box sizes itself to its largest child, so the 10dp corner dot and the number group
        // share one bounding box and the dot is placed relative to the number's extent.
        Box {
            // ○ Circle
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(ColorPalette.accentColor(), CircleShape)
                    .size(10.dp)
            )
            // group for whole texts
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(end = 10.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.align(Alignment.Center),
                ) {
                    // The disc Box has no size of its own, so drawBehind's drawCircle centers on
                    // that zero-size box. Aligned Center, that point is the middle of this Box, so
                    // the 14dp-radius disc, 28dp across, is centered behind the number text.
                    Box {
                        // filled disc drawn behind the number
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .drawBehind {
                                    drawCircle(
                                        color = ColorPalette.accentColor(),
                                        radius = 14.dp.toPx()
                                    )
                                }
                        )
                        // The number is styled at 24sp with a 24sp line height, so the text box is
                        // about as tall as the glyphs and stays centered over the disc.
                        Text(
                            text = number.toString(),
                            style = MaterialTheme.typography.headlineSmall.copy(
                                color = ColorPalette.onAccentColor(),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 24.sp,
                            ),
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                    // The dot reuses the number's style and is shifted 2dp left to sit closer to
                    // it. It lies outside the disc Box, so it falls to the right of the disc.
                    Text(
                        text = ".",
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color = ColorPalette.onAccentColor(),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.sp,
                        ),
                        modifier = Modifier.offset(x = (-2).dp)
                    )
                }
            }
        }
        // The heading text starts 6dp after the badge. Every "###" in value is removed and the
        // result is trimmed, so "### Goals " displays as "Goals".
        Spacer(Modifier.width(6.dp))
        // text Value
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = value.replace("###", String.empty()).trim(),
            style = MaterialTheme.typography.headlineSmall
                .copy(
                    color = ColorPalette.textPrimary(),
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 27.sp,
                ),
        )
    }
}
