/*
 * Draws a result card for one check-up: a header with an icon and title, a divider, a row with the
 * newest result's image, a date chip and the latest result's title, and then a details area. All
 * pieces are placed by constraint references, so each child's position depends on the one above
 * it. The caller's showDescription flag picks what fills the details area: either the latest
 * result's description or a ResultHistory list of every stored result.
 */
package app.results.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.common.empty
import app.insight.model.ResultItem
import app.insight.model.TestWithResultsContainer
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.insights.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.compose.runtime.remember
import java.util.Date
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The caller supplies the chip's date and its formatter, and these are not read from latestResult.
 * A null latestResult leaves the title and description as String.empty(). The thumbnail comes from
 * the last element of testResultState.results, not from latestResult.
 */
@Composable
fun LatestResultSection(
    testResultState: TestWithResultsContainer,
    format: SimpleDateFormat,
    date: Date,
    latestResult: ResultItem?,
    showDescription: Boolean
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.cardBackground,
                shape = RoundedCornerShape(SpacingTokens.space16)
            )
    ) {
        // Four refs are made here for the header, divider and row. The details ref is made
        // separately below, after these four children are declared.
        val (
            icon,
            title,
            divider,
            content,
        ) = createRefs()

        Image(
            painter = rememberImagePainter(R.drawable.ic_test_latest_result),
            contentDescription = null,
            modifier = Modifier
                .size(SpacingTokens.space24)
                .constrainAs(icon) {
                    // The icon is the anchor for the whole header, inset from the card's top-start
                    // corner.
                    top.linkTo(parent.top, margin = SpacingTokens.space16)
                    start.linkTo(parent.start, margin = SpacingTokens.space16)
                },
            contentScale = ContentScale.FillBounds
        )

        Text(
            text = stringResource(R.string.test_latest_result),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = ColorPalette.titleText,
                fontSize = 23.sp,
                fontWeight = FontWeight.Medium
            ),
            modifier = Modifier
                .padding(bottom = 1.dp)
                .constrainAs(title) {
                    start.linkTo(icon.end, margin = SpacingTokens.space8)
                    // The title has no top link of its own; it is centred on the icon, so the
                    // header's height follows the icon.
                    centerVerticallyTo(icon)
                }
        )

        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(ColorPalette.divider)
                .constrainAs(divider) {
                    // Only the top edge is constrained here; the divider's width comes from
                    // fillMaxWidth rather than from start or end links.
                    top.linkTo(title.bottom, margin = SpacingTokens.space8)
                }
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    // Placing the row below the divider puts it below the title as well, because
                    // the divider hangs from the title's bottom.
                    top.linkTo(divider.bottom, margin = 10.dp)
                    start.linkTo(parent.start, margin = SpacingTokens.space16)
                }
        ) {
            // If the results list is empty, lastOrNull yields null and the path falls back to
            // String.empty().
            val imagePath = testResultState.results.lastOrNull()?.image ?: String.empty()
            Image(
                painter = rememberImagePainter(File(imagePath)) {
                    // Crossfade is off, so the image shows without a fade-in animation.
                    crossfade(false)
                },
                contentDescription = null,
                modifier = Modifier
                    .background(
                        color = ColorPalette.imageBackground,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .width(120.dp)
                    .height(90.dp)
                    .padding(4.dp),
                contentScale = ContentScale.FillBounds
            )
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = SpacingTokens.space8)
            ) {
                Spacer(modifier = Modifier.height(SpacingTokens.space8))
                // The chip text formats the date parameter with the caller's SimpleDateFormat, so
                // its pattern and locale are the caller's choice.
                Text(
                    text = format.format(date),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = ColorPalette.chipText,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 14.sp
                    ),
                    modifier = Modifier
                        .background(
                            color = ColorPalette.chipBackground,
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(
                            horizontal = SpacingTokens.space8,
                            vertical = SpacingTokens.space40
                        ),
                )
                Spacer(modifier = Modifier.height(SpacingTokens.space40))
                // A long title is cut to two lines and ends with an ellipsis. The 18.dp end
                // padding keeps it away from the card's edge.
                Text(
                    text = latestResult?.title ?: String.empty(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = ColorPalette.resultTitle,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                        lineHeight = 22.sp
                    ),
                    modifier = Modifier
                        .padding(end = 18.dp)
                )
            }
        }

        // Below the row: either the latest result's description or the results history
        val detailsModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space16)
            .padding(bottom = SpacingTokens.space16)
        val details = createRef()
        // Both branches below get this same constrained modifier, so either child sits under the
        // content row, inset by the shared padding.
        val constrainedDetailsModifier = detailsModifier
            .constrainAs(details) {
                // There is no margin here; the details area's spacing comes only from the padding
                // in detailsModifier.
                top.linkTo(content.bottom)
                start.linkTo(parent.start)
            }
        // Only one of the two children is composed, so the details ref is always bound to exactly
        // one composable.
        if (showDescription) {
            ResultDescription(
                constrainedDetailsModifier,
                latestResult?.description ?: String.empty()
            )
        } else {
            ResultHistory(
                constrainedDetailsModifier,
                testResultState
            )
        }
    }
}

/**
 * The check-up's results in stored order, one line each: its month and result title.
 */
@Composable
fun ResultHistory(modifier: Modifier = Modifier, testResultState: TestWithResultsContainer) {
    // remember keeps a single formatter across recompositions instead of building a new one each
    // time. Locale.ENGLISH gives English month abbreviations whatever the device locale is.
    val dateFormat = remember { SimpleDateFormat("MMM yyyy", Locale.ENGLISH) }
    Column(modifier) {
        // An empty results list leaves the Column with no children, so the history area takes up
        // only its padding.
        testResultState.results.forEach { result ->
            Text(
                text = "${dateFormat.format(result.date)}: ${result.title}",
                style = MaterialTheme.typography.bodyMedium.copy(color = ColorPalette.textPrimary),
            )
        }
    }
}
