/*
 * Holds one shared header lambda for the mood distribution graph, built with GraphStatsHeader and
 * the graph text color.
 */
package stats.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlaceholderVerticalAlign
import com.jalnenex.breeze.stats.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

internal object MoodDistributionSectionSingletons {
    /**
     * PlaceholderVerticalAlign.TextCenter centers the icon on the text itself rather than on the
     * whole line box, replacing the Center default.
     */
    val moodDistributionHeader: @Composable () -> Unit = {
        GraphStatsHeader(
                Modifier.padding(SpacingTokens.space16),
                R.drawable.ic_stat_mood_distribution,
                R.string.stats_page_mood_distribution,
                R.string.stats_page_mood_distribution_descr,
                ColorPalette.graphTextColor,
                PlaceholderVerticalAlign.TextCenter
        )
    }
}
