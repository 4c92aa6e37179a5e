/*
 * Draws the mood-distribution card. StatsItemContainer supplies the frame, header and period
 * arrows, and this code fills only the middle slot. That slot shows either an empty-state message
 * or one MoodBar per entry followed by a total count. Arrow taps pass straight through as
 * onDatePeriodChange.
 */
package stats.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnenex.breeze.stats.R
import com.jalnenex.breeze.stats.domain.entity.Direction

import app.stats.MoodDistributionData
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun MoodDistributionSection(
    moodDistributionData: MoodDistributionData,
    modifier: Modifier = Modifier,
    onDatePeriodChange: (Direction) -> Unit
) = run {
    // statsData goes to the container, which reads the period label and navigation flags from it.
    StatsItemContainer(
        statsData = moodDistributionData,
        onDatePeriodChange = onDatePeriodChange,
        header = MoodDistributionSectionSingletons.moodDistributionHeader
    ) {
        val spacerModifier = Modifier.height(SpacingTokens.space8)

        // The caller's modifier lands on this inner column, not on the card, and gets space8
        // horizontal padding added after whatever it already carries.
        Column(
            modifier = modifier.then(Modifier.padding(horizontal = SpacingTokens.space8)),
        ) {
            Spacer(spacerModifier)

            val moodProgresses = moodDistributionData.moodProgresses

            // An empty list shows a 321 dp message box instead of bars. The count line is skipped
            // too, because it appears only in the else branch.
            if (moodProgresses.isEmpty()) {
                EmptyStats(
                    textRes = R.string.no_entries,
                    modifier = Modifier.height(321.dp),
                )
            } else {
                Column(
                    modifier = Modifier.heightIn(min = 295.dp),
                ) {
                    // Bars are drawn in the list's own order, one full-width MoodBar per entry.
                    moodProgresses.forEach { progress ->
                        MoodBar(
                            moodProgress = progress,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }

                // The total comes from moodDistributionData.count, not from the number of bars.
                // For example, five bars can sit above "42 Check-ins in total".
                Text(
                    text = "${moodDistributionData.count} Check-ins in total",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle2.copy(
                        color = ColorPalette.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.ExtraLight
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
