/*
 * Draws a labelled horizontal progress bar for a mood activity: a one-line heading with the
 * activity's icon placed before its name, then a gradient bar whose width follows progress, with
 * the percentage drawn over its left end. JoyDownBar measures the available width first, derives
 * the bar width from it, and gets the gradient colours through colorsFor, which branches only on
 * whether the state is JOY. progress is read as a fraction, since it scales both the width and,
 * times 100, the label.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberImagePainter

import com.jalnenex.breeze.stats.domain.entity.JoyDownState

import app.common.space

import java.io.File

import kotlin.math.max
import kotlin.math.roundToInt

import mood.model.MoodActivity
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun JoyDownBar(
    joyDownState: JoyDownState,
    progress: Float,
    modifier: Modifier = Modifier,
    activity: MoodActivity
) {
    // BoxWithConstraints exposes maxWidth, which the bar width needs. Example: with maxWidth
    // 300dp, progress 0.05 gives max(42, 15) = 42dp, and progress 0.5 gives 150dp; toInt drops any
    // fraction of a dp.
    BoxWithConstraints(modifier = modifier) {
        // Bar width follows the progress but never drops below a minimum share of the available space
        val barWidth = max(maxWidth.value * 0.14f, maxWidth.value * progress).toInt().dp
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The image asks for this size, but the text placeholder below reserves only a 16sp
            // box for it.
            val sizeDp = 64
            val spaceSize = "   "
            val text = buildAnnotatedString {
                // The id "inline" must match the key in inlineContentValue, or the icon is not
                // placed in the text.
                appendInlineContent(id = "inline", alternateText = spaceSize)
                append(String.space())
                append(activity.name)
            }
            // Each key here pairs with an appendInlineContent id in text; the placeholder fixes
            // the space the icon takes in the line.
            val inlineContentValue = mapOf("inline" to
                    InlineTextContent(
                        Placeholder(
                            16.sp, 16.sp,
                            PlaceholderVerticalAlign.AboveBaseline
                        )
                    ) {
                        // activity.img is read as a local file path and loaded through Coil with a
                        // crossfade.
                        val file = File(activity.img)
                        // The onSurface tint recolours the icon, so its own colours do not show,
                        // only its shape.
                        Image(
                            painter = rememberImagePainter(data = file, builder = { crossfade(true) }),
                            contentDescription = null,
                            modifier = Modifier
                                .size(sizeDp.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                        )

                    })
            // One line with ellipsis keeps a long activity name from pushing the bar down.
            Text(
                text = text,
                inlineContent = inlineContentValue,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = SpacingTokens.mediumSpacing),
                style = MaterialTheme.typography.displayLarge.copy(
                    color = ColorPalette.labelText(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The full-width outer box lets the bar and the percentage both align to its start
            // edge; the -2dp offset pulls the bar up toward the label.
            Box(modifier = Modifier.offset(y = (-2).dp).fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .width(barWidth)
                        .height(24.dp)
                        .align(Alignment.CenterStart)
                        .background(
                            Brush.horizontalGradient(colorsFor(joyDownState)),
                            RoundedCornerShape(10.dp)
                        )
                ) {}
                // This style is shared by both spans below; only the percent sign gets a smaller
                // size.
                val percentStyle = MaterialTheme
                    .typography
                    .displayLarge
                    .copy(
                        color = ColorPalette.surfaceVariant(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                Text(
                    buildAnnotatedString {
                        withStyle(percentStyle.toSpanStyle()) {
                            // Rounds to the nearest whole percent, so 0.456 shows as 46.
                            append("${(progress * 100).roundToInt()}")
                        }
                        // The % sign is a 9sp copy of the same style, keeping its colour and
                        // weight.
                        withStyle(
                            percentStyle
                                .copy(fontSize = 9.sp)
                                .toSpanStyle()
                        ) {
                            append("%")
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 10.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Public entry point for the bar's gradient; it returns two colours, start then end.
 */
fun colorsFor(state: JoyDownState): List<Color> =
    createGradientColors(state)

private fun createGradientColors(
    state: JoyDownState
): List<Color> = if (state == JoyDownState.JOY) {
    listOf(ColorPalette.joyGradientStart(), ColorPalette.joyGradientEnd())
} else {
    listOf(ColorPalette.downGradientStart(), ColorPalette.downGradientEnd())
}
