/*
 * Shows one category of tests as a header (icon and coloured title) above a horizontally scrolling
 * row of cards, one per TestWithResultsContainer. Each card shows the test's picture loaded from a
 * local file, a passed badge when the test has any results, its name and description, and chips
 * for duration and question count. A tap on a card builds a TestItem from TestItem.DEFAULT and
 * passes it to the caller's onClick; no other state is kept between cards. The second overload
 * only forwards its arguments and keeps the default spacing.
 */
package app.insights.tests

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.insights.R
import com.jalnenex.breeze.insightscore.TestItemStatus
import app.insight.model.TestItem
import app.insight.model.TestWithResultsContainer
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.io.File

/**
 * The caller gets a TestItem rather than the container, so only id, name and the derived status
 * come from the tapped test. spacing sets both the header's start inset and the first card's start
 * inset, so the two line up. The last card's end inset is fixed at SpacingTokens.Space24 whatever
 * spacing is.
 */
@Composable
fun TestsSection(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    color: Color,
    testItems: List<TestWithResultsContainer>,
    spacing: Dp = SpacingTokens.Space24,
    onClick: (TestItem) -> Unit,
) {
    // Full width with content height, so the section takes only as much vertical space as its
    // header and card row need.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Gap above the header, separating this section from whatever is laid out before it.
        Spacer(modifier = Modifier.height(SpacingTokens.SectionInset))
        // Start padding uses the same spacing as the first card's start padding, so the icon sits
        // above the left edge of the row.
        Row(
            modifier = Modifier.padding(start = spacing, top = SpacingTokens.ContentGap),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified turns off the content-colour tint, so the drawable keeps its own
            // colours. A null description marks the icon as decorative, since the title next to it
            // carries the meaning.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .size(26.dp)
                    .align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )
            // weight(1f) gives the title all the row width left after the icon. Its colour comes
            // from the caller's color, which overrides body1's default.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .wrapContentHeight()
                    .alignByBaseline()
                    .weight(1f),
                style = MaterialTheme.typography.body1.copy(color = color)
            )
        }
        // The minimum height of 282dp keeps the row at least that tall even when testItems is
        // empty and no cards are drawn. Cards are 9dp apart.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 282.dp)
                .padding(top = SpacingTokens.ContentGap, bottom = SpacingTokens.ContentGap),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            // Padding depends on the position in the list. For three items, index 0 gets start =
            // spacing and end = 1dp, index 1 gets 0dp and 1dp, and index 2 gets 0dp and Space24. A
            // single item gets both spacing and Space24. The click uses no indication, so no
            // ripple shows. Status becomes PASSED whenever results is non-empty, whatever
            // test.status holds; otherwise test.status is passed on unchanged.
            itemsIndexed(testItems) { index, item ->
                Box(modifier = Modifier
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(
                        start = if (index == 0) spacing else 0.dp,
                        end = if (index == testItems.size - 1) SpacingTokens.Space24 else 1.dp
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick(
                        TestItem.DEFAULT.copy(
                            id = item.test.id,
                            name = item.test.name,
                            status = if (item.results.isNotEmpty()) TestItemStatus.PASSED else item.test.status
                        )
                    )
                    }
                ) {
                    // Name, description and chips line up on the card's left edge.
                    Column(horizontalAlignment = Alignment.Start) {
                        // A fixed 170 by 136dp box lets the badge be placed over the picture. It
                        // also keeps every card's picture area the same size.
                        Box(
                            modifier = Modifier
                                .width(170.dp)
                                .height(136.dp)
                        ) {
                            // item.test.icon is treated as a path on the device's file system, not
                            // as a URL or a resource id.
                            val file = File(item.test.icon)
                            // Coil loads the file and crossfades it in once it is ready. FillWidth
                            // scales the picture to the box's width and keeps its aspect ratio.
                            // The clip rounds its corners at 16dp.
                            Image(
                                painter = rememberImagePainter(data = file, builder = { crossfade(true) }),
                                contentDescription = null,
                                modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                                contentScale = ContentScale.FillWidth
                            )
                            // Passed badge in the lower corner of the picture
                            if (item.results.isNotEmpty()) {
                                // The badge's outer size is 36dp. Equal start and bottom padding
                                // of ContentGap insets it from the picture's bottom-left corner.
                                // This leaves a square drawing area, so FillBounds does not
                                // distort it.
                                Image(
                                    painter = painterResource(R.drawable.ic_test_passed),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(36.dp)
                                        .padding(start = SpacingTokens.ContentGap, bottom = SpacingTokens.ContentGap)
                                        .align(Alignment.BottomStart),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                        // minLines and maxLines are both 2, so every name takes two lines of
                        // height. Short names keep the card's lower part aligned with the other
                        // cards, and long names are cut with an ellipsis.
                        Text(
                            text = item.test.name,
                            modifier = Modifier
                                .widthIn(max = 130.dp)
                                .padding(start = SpacingTokens.SectionInset, top = SpacingTokens.ContentGap),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            minLines = 2,
                            style = MaterialTheme.typography.body1.copy(
                                color = ColorPalette.TextPrimary,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 20.sp
                            )
                        )
                        // The fixed 62dp height keeps the chips at the same height on every card.
                        // Three lines at a 19sp line height take 57sp. The -4dp offset draws the
                        // description slightly closer to the name without changing its layout
                        // slot.
                        Text(
                            text = item.test.description,
                            modifier = Modifier
                                .height(62.dp)
                                .widthIn(max = 160.dp)
                                .offset(y = (-4).dp)
                                .padding(start = SpacingTokens.SectionInset, end = SpacingTokens.ContentGap),
                            textAlign = TextAlign.Left,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = MaterialTheme.typography.body1.copy(
                                color = ColorPalette.TextPrimary,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Light,
                                lineHeight = 19.sp
                            )
                        )
                        // Chip row under the description, spaced from it by SectionInset.
                        Row(
                            modifier = Modifier.padding(top = SpacingTokens.SectionInset),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // durationMinutes is passed as the format argument of the
                            // test_minutes_suffix string resource. The chip is drawn as a
                            // 20dp-rounded background inside its own padding.
                            Text(
                                text = stringResource(R.string.test_minutes_suffix, item.test.durationMinutes),
                                modifier = Modifier
                                    .background(ColorPalette.ChipBackground, RoundedCornerShape(20.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.caption.copy(
                                    color = ColorPalette.ChipText,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 14.sp
                                )
                            )
                            // Fixed 6dp gap between the two chips.
                            Spacer(modifier = Modifier.width(6.dp))
                            // Same chip style as the duration. The label puts questionsCount
                            // before a fixed word instead of using a string resource.
                            Text(
                                text = "${item.test.questionsCount} questions",
                                modifier = Modifier
                                    .background(ColorPalette.ChipBackground, RoundedCornerShape(20.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.caption.copy(
                                    color = ColorPalette.ChipText,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 14.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/** The tests list's form of [TestsSection]: a category's icon, title and accent colour over its tests. */
@Composable
fun TestsSection(
    @DrawableRes testCategoryIcon: Int,
    @StringRes testCategoryTitle: Int,
    testCategoryAccentColor: Color,
    tests: List<TestWithResultsContainer>,
    onTestClick: (TestItem) -> Unit,
) = TestsSection(testCategoryIcon, testCategoryTitle, testCategoryAccentColor, tests, onClick = onTestClick)
