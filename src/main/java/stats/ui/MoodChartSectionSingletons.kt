/*
 * Holds one shared header lambda for the average mood chart; arguments go positionally, so
 * verticalAlign keeps its default Center.
 */
package stats.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalnenex.breeze.stats.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

internal object MoodChartSectionSingletons {
    /**
     * The modifier comes first positionally because it is GraphStatsHeader's first parameter.
     */
    val moodChartHeader: @Composable () -> Unit = {
        GraphStatsHeader(
                Modifier.padding(SpacingTokens.space16),
                R.drawable.ic_stat_mood,
                R.string.stats_page_average_mood,
                R.string.stats_page_average_mood_graph_descr,
                ColorPalette.graphTextColor
        )
    }
}
