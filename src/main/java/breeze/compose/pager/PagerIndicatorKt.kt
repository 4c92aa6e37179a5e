/*
 * Draws a full-width row of equal-width rounded bars, one for each page index from 0 through
 * lastPage. Bars up to and including currentPage use the palette's active color, and later bars
 * use inactiveColor.
 */
package breeze.compose.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun PagerIndicator(
    currentPage: Int,
    lastPage: Int,
    spacing: Dp = 6.dp,
    inactiveColor: Color = ColorPalette.Instance.inactiveColor,
) {
    // When lastPage is negative, the range below is empty, and the row draws no bars.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.Instance.space16, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Inclusive range: one bar for each page index from 0 through lastPage.
        for (pageIndex in 0..lastPage) {
            // Pages after currentPage are the only inactive ones. For example, currentPage 1 and
            // lastPage 3 give two active bars followed by two inactive bars.
            val isInactive = pageIndex > currentPage

            // weight(1f) gives every bar an equal share of the row. Padding comes before
            // background, so each bar's color is inset by spacing on both sides, which leaves a
            // transparent gap of twice spacing between neighbours.
            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.Instance.space8)
                    .fillMaxWidth()
                    .padding(horizontal = spacing, vertical = 0.dp)
                    .weight(1f)
                    .background(
                        color = if (isInactive) inactiveColor else ColorPalette.Instance.activeColor,
                        shape = RoundedCornerShape(4.dp)
                    )
            )
        }
    }
}
