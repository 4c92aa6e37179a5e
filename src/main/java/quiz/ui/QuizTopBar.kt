/*
 * Draws the quiz header: a row with a flag button, a stretching progress bar and a close button,
 * above a page counter. The caller supplies the progress and pager state and the two press
 * callbacks. The only state kept here is the remembered interaction source of each button.
 */
package quiz.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalnenex.breeze.compose_common.ui.pager.PagerState
import com.jalnenex.breeze.insights.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun QuizTopBar(
    modifier: Modifier = Modifier,
    progressState: ProgressState,
    pagerState: PagerState,
    onErrorReportPress: () -> Unit,
    onBackPress: () -> Unit
) {
    // The column takes a plain Modifier, so the caller's modifier reaches only the row below and
    // not the counter text.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both 44dp buttons and the two spacers have fixed widths, so the progress bar's weight
        // gets whatever width remains.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icon buttons are drawn without a ripple indication
            Box(
                modifier = Modifier
                    .height(38.dp)
                    .width(44.dp)
                    .background(ColorPalette.buttonBackground(), RoundedCornerShape(40))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onErrorReportPress() },
            ) {
                // The flag icon is 18dp inside a 38x44dp box, centred by align. Its box is rounded
                // with RoundedCornerShape(40), which means 40 percent of the shorter side, so
                // about 15.2dp at a 38dp height.
                Image(
                    painter = painterResource(R.drawable.ic_test_flag),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center),
                )
            }

            Spacer(Modifier.width(SpacingTokens.itemSpacing()))

            // weight(1f) is the only weighted child, so it takes all the free width in the row.
            ProgressIndicator(
                modifier = Modifier
                    .weight(1f)
                    .height(11.dp),
                progressState = progressState,
            )

            Spacer(Modifier.width(SpacingTokens.itemSpacing()))

            Box(
                modifier = Modifier
                    .height(38.dp)
                    .width(44.dp)
                    .background(ColorPalette.buttonBackground(), RoundedCornerShape(40))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onBackPress() },
            ) {
                // The close icon is drawn smaller than the flag, at 14dp, in a box of the same
                // size.
                Image(
                    painter = painterResource(R.drawable.ic_close_dialog),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .align(Alignment.Center),
                )
            }
        }

        // Page indexes start at zero and maxPage is shown as the last index, so currentPage 0 with
        // maxPage 9 reads "1/10".
        Text(
            text = "${pagerState.currentPage + 1}/${pagerState.maxPage + 1}",
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.textPrimary(),
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
