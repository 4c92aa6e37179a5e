/*
 * Draws a full-width vertical list of insight previews under a header, in one of two styles chosen
 * by isCheckup. The header shows an icon and the title. It adds the subtitle only in the regular
 * style. Each insight becomes a clickable column that reports its id through onInsightClick. The
 * column shows a preview image loaded from a file, a checkmark overlay for insights already shown,
 * and the title and text in one annotated Text. The checkup style draws each item's divider above
 * it, and the regular style draws it below. The composable keeps no state of its own apart from
 * one remembered interaction source per item.
 */
package app.insights.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insight.model.InsightPreviewItem as Insight
import app.common.empty
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.insights.R
import java.io.File
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.modifyIf

/**
 * The title is always drawn. The subtitle, which defaults to an empty string, is drawn only when
 * isCheckup is false.
 */
@Composable
fun InsightsListSection(
    insights: List<Insight>,
    title: String,
    subtitle: String = String.empty(),
    isCheckup: Boolean = false,
    onInsightClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only regular sections get this leading gap. Checkup sections start straight at the
        // header row, whose top padding is ContentSpacing in both styles.
        if (!isCheckup) {
            Spacer(
                modifier = Modifier.height(SpacingTokens.Space8)
            )
        }
        // Header row: icon, title and, for regular sections, the subtitle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingTokens.ContentSpacing)
                .modifyIf(isCheckup, ContentPaddingModifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The drawable differs by style. Tint Color.Unspecified draws the drawable in its own
            // colors instead of tinting it with the content color.
            Icon(
                painter = painterResource(
                    if (isCheckup) R.drawable.ic_test_checkup_insight else R.drawable.ic_test_insight
                ),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )
            // The title and subtitle both use alignByBaseline, so the 16sp subtitle sits on the
            // same baseline as the 22sp or 23sp title. The icon is centered vertically instead.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .wrapContentHeight()
                    .alignByBaseline(),
                style = MaterialTheme.typography.h5.copy(
                    color = if (isCheckup) ColorPalette.CheckupTitle else ColorPalette.TextPrimary,
                    fontSize = if (isCheckup) 23.sp else 22.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
            if (!isCheckup) {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .padding(start = SpacingTokens.SubtitleSpacing)
                        .wrapContentHeight()
                        .alignByBaseline(),
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 18.sp
                    )
                )
            }
        }

        if (isCheckup) {
            // Provide a small spacer below the title for checkup sections
            Spacer(
                modifier = Modifier.height(10.dp)
            )
        }

        // Items are drawn in list order, so an empty list shows only the header. The remember call
        // inside the loop gives each item its own interaction source, tied to its position.
        // Setting indication to null removes the visual press feedback.
        insights.forEach { insight ->
            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Only the id is passed to the callback, so the caller must resolve the
                    // insight itself.
                    onInsightClick.invoke(insight.id)
                }
            ) {
                // In the checkup style, the divider comes first in every item, so the first one
                // also separates the header from the list.
                if (isCheckup) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(ColorPalette.CheckupDivider)
                    )
                }
                Spacer(
                    modifier = Modifier.height(SpacingTokens.Space8)
                )
                // In the checkup style this row gets ItemPaddingModifier through modifyIf. The
                // header row instead gets ContentPaddingModifier, which also adds Space8
                // horizontal padding.
                Row(
                    modifier = Modifier.modifyIf(isCheckup, ItemPaddingModifier),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box {
                        // previewImageName is used as a file path. The painter loads the image
                        // from disk and fades it in once it is ready.
                        val file = File(insight.previewImageName)
                        val painter = rememberImagePainter(data = file) {
                            crossfade(true)
                        }
                        // Insights already shown are dimmed and marked with a checkmark
                        val alpha = if (insight.wasShown) 0.3f else 1.0f
                        // The image is fixed at 90dp with rounded corners. ContentScale.Fit keeps
                        // its aspect ratio, so a non-square image is letterboxed inside the 90dp
                        // box. Its alpha drops to 0.3 for insights already shown.
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .size(90.dp),
                            contentScale = ContentScale.Fit,
                            alpha = alpha
                        )
                        // The checkmark is drawn over the bottom-start corner of the preview. Its
                        // ContentSpacing padding lies inside the 40dp size, so the drawn icon is
                        // smaller than 40dp.
                        if (insight.wasShown) {
                            Image(
                                painter = painterResource(R.drawable.ic_checkmark_blue),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(Alignment.BottomStart)
                                    .padding(SpacingTokens.ContentSpacing),
                                contentScale = ContentScale.FillBounds,
                                alpha = 0.9f
                            )
                        }
                    }
                    // This is the base style for both spans. The body text copies it with 14sp and
                    // normal weight, and keeps the same color.
                    val itemStyle = MaterialTheme.typography.body1.copy(
                        color = ColorPalette.TextPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Each withStyle(paragraphStyle) block becomes its own paragraph, so the title
                    // and the text start on separate lines without an appended newline.
                    val paragraphStyle = ParagraphStyle(lineHeight = 22.sp)
                    // maxLines and the ellipsis apply to the title and text together. For example,
                    // a title that wraps to two lines leaves only two lines for the text before it
                    // is cut with an ellipsis.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(paragraphStyle) {
                                withStyle(itemStyle.toSpanStyle()) {
                                    append(insight.title)
                                }
                            }
                            // The text paragraph overrides the line height to 21sp. The title
                            // paragraph keeps 22sp.
                            withStyle(paragraphStyle.copy(lineHeight = 21.sp)) {
                                withStyle(
                                    itemStyle.copy(
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal
                                    ).toSpanStyle()
                                ) {
                                    append(insight.text)
                                }
                            }
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = SpacingTokens.ContentSpacing),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
                // This matches the 8dp spacer above the row, so the row sits evenly between the
                // dividers.
                Spacer(
                    modifier = Modifier.height(SpacingTokens.Space8)
                )
                // In the regular style, the divider comes last in every item, so one is also drawn
                // after the final item.
                if (!isCheckup) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(ColorPalette.Divider)
                    )
                }
            }
        }

    }
}
