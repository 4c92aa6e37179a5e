/*
 * Draws one mood's share as a labelled bar. A one-line label with the mood's icon and its
 * lowercase name sits above a rounded bar, and the mood's fraction is shown as a whole-number
 * percentage laid over the bar's start. The bar's width is computed from the width that
 * BoxWithConstraints offers. The icon is looked up in moodIcons and the bar colour comes from the
 * mood's moodColor().
 */
package stats.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import kotlin.math.max
import kotlin.math.roundToInt
import app.stats.MoodProgress
import app.common.space

@Composable
fun MoodBar(
    moodProgress: MoodProgress,
    modifier: Modifier = Modifier,
) {
    // BoxWithConstraints supplies maxWidth for the bar length (a scrolling page leaves the height
    // unbounded). With maxWidth 300 and fraction 0.25 the length is max(42, 75) = 75dp. With
    // fraction 0 it is 42dp. The result is truncated to whole dp.
    BoxWithConstraints(modifier) {
        // The bar never gets narrower than 14% of the available width.
        val barHeight = max(maxWidth.value * 0.14F, maxWidth.value * moodProgress.fraction).toInt().dp
        // Column stacks the label above the row that holds the bar and the percentage.
        Column {
            // The three spaces are the alternate text for the placeholder keyed "inline", and that
            // key must match the key in inlineContent or no icon is drawn. After a space comes the
            // enum name in lowercase, so a mood named CALM shows as "calm".
            val label = buildAnnotatedString {
                appendInlineContent("inline", "   ")
                append(String.space())
                append(moodProgress.mood.name.lowercase())
            }
            // The mood icon is drawn in place of the inline placeholder.
            val inlineContent = mapOf(
                "inline" to InlineTextContent(
                    Placeholder(32.sp, 32.sp, PlaceholderVerticalAlign.TextCenter),
                ) {
                    // Every mood shown here needs an entry in moodIcons, because the !! throws a
                    // NullPointerException when the lookup returns null.
                    Image(
                        painter = painterResource(moodIcons[moodProgress.mood]!!),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.Fit,
                    )
                },
            )
            // With maxLines 1 and ellipsis, a long name is cut off at the end instead of wrapping
            // and pushing the bar down.
            Text(
                text = label,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = SpacingTokens.labelPadding),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                inlineContent = inlineContent,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = ColorPalette.moodLabel,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
            // fillMaxWidth gives the bar and the percentage the same full-width parent, so both
            // can align to its start. The -2dp offset moves the whole row up toward the label.
            Box(
                Modifier
                    .offset(y = (-2).dp)
                    .fillMaxWidth(),
            ) {
                // The width comes from barHeight while the height is fixed at 24dp. The result is
                // a horizontal bar whose length alone carries the fraction.
                Box(
                    Modifier
                        .width(barHeight)
                        .height(24.dp)
                        .align(Alignment.CenterStart)
                        .background(moodProgress.mood.moodColor(), RoundedCornerShape(10.dp)),
                ) {
                }
                // The number and the percent sign share this colour and weight, and only the size
                // of the sign changes below.
                val percentStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = ColorPalette.moodPercent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // This text uses the same CenterStart alignment as the bar and is padded 10dp from
                // the start, so it sits on top of the bar's left end instead of beside it.
                Text(
                    text = buildAnnotatedString {
                        withStyle(percentStyle.toSpanStyle()) {
                            // The fraction is scaled and rounded to the nearest whole number. For
                            // example, 0.257 becomes 25.7 and shows as 26, and 0.125 becomes 12.5,
                            // which roundToInt rounds up to 13.
                            append((moodProgress.fraction * 100).roundToInt().toString())
                        }
                        // The sign is drawn at 9sp against the number's 16sp, so it reads as a
                        // small suffix.
                        withStyle(percentStyle.copy(fontSize = 9.sp).toSpanStyle()) {
                            append("%")
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 10.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
