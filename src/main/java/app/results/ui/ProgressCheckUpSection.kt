/*
 * Builds a rounded card that stacks a progress header, a latest-stats caption, a thin divider and
 * a ProgressRow inside one ConstraintLayout. The progress icon anchors the top-left corner, and
 * each element below it is linked downward from that icon. A tappable info icon sits on its own in
 * the top-right corner. The caller supplies the stats values, which pass straight through to
 * ProgressRow, and the click callback, which fires when the info icon is tapped.
 */
package app.results.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.insights.R
import app.insight.model.ResultItem
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun ProgressCheckUpSection(
    currentStats: Int,
    chartResults: List<ResultItem>,
    onPossibleResultsClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SpacingTokens.SPACING_S))
            .background(
                color = ColorPalette.CARD_BACKGROUND,
            )
    ) {
        // Each reference is bound once through constrainAs below, and later links name these
        // references to stack the children vertically.
        val (progressIconRef,
            dividerRef,
            progressTitleRef,
            progressDescriptionRef) = createRefs()
        Image(
            painter = rememberImagePainter(R.drawable.ic_test_progress),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .constrainAs(progressIconRef, ProgressIconConstraints),
            contentScale = ContentScale.FillWidth
        )
        val infoIconRef = createRef()
        // The click area covers the icon's SPACING_L square because clickable comes after size.
        // With no content description, screen readers announce nothing for the icon.
        Image(
            painter = rememberImagePainter(R.drawable.ic_test_info),
            contentDescription = null,
            modifier = Modifier
                .size(SpacingTokens.SPACING_L)
                .constrainAs(infoIconRef, InfoIconConstraints)
                .clickable(onClick = onPossibleResultsClick),
            contentScale = ContentScale.FillWidth
        )
        Text(
            modifier = Modifier
                .padding(bottom = 1.dp)
                .constrainAs(
                    progressTitleRef
                ) {
                    // Placed SPACING_XS to the right of the progress icon and centred on its
                    // height, so the title and the icon share one row.
                    start.linkTo(progressIconRef.end, SpacingTokens.SPACING_XS)
                    centerVerticallyTo(progressIconRef)
                },
            text = stringResource(R.string.test_progress),
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.TEXT_ON_CARD,
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            modifier = Modifier.constrainAs(
                progressDescriptionRef
            ) {
                top.linkTo(progressIconRef.bottom)
                // Starts at the same SPACING_S inset as the progress icon, so the caption lines up
                // under the icon rather than under the title.
                start.linkTo(parent.start, SpacingTokens.SPACING_S)
            },
            text = stringResource(R.string.test_latest_stat),
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.TEXT_INACTIVE,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
        // The background is applied before the horizontal padding, so the 1dp line is painted
        // across the full width and the padding does not inset it.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(ColorPalette.TEST_RECOMMENDATION_CONTAINER)
                .padding(horizontal = SpacingTokens.SPACING_S)
                .constrainAs(dividerRef) {
                    top.linkTo(progressDescriptionRef.bottom, SpacingTokens.SPACING_XS)
                }
        )
        val progressStatsRef = createRef()
        ProgressRow(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(progressStatsRef) {
                    // Sits SPACING_M below the divider and is centred across the card; it receives
                    // the card's stats unchanged.
                    top.linkTo(dividerRef.bottom, SpacingTokens.SPACING_M)
                    centerHorizontallyTo(parent)
                },
            currentStats = currentStats,
            latestStats = chartResults
        )
    }
}
