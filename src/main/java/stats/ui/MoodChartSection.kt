/*
 * Puts the mood chart inside the shared stats container and passes period changes from the
 * container back through onDatePeriodChange. When there is no average mood, a "no entries" message
 * takes the chart's place.
 */
package stats.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.stats.R
import com.jalnenex.breeze.stats.domain.entity.Direction
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import app.stats.ChartData

@Composable
fun MoodChartSection(
    statsMode: StatsMode,
    chartData: ChartData,
    onDatePeriodChange: (Direction) -> Unit,
) {
    StatsItemContainer(
        header = MoodChartSectionSingletons.moodChartHeader,
        statsData = chartData,
        onDatePeriodChange = onDatePeriodChange,
    ) {
        val mood = chartData.averageMood
        // An average of Mood.NONE counts as having no data. The placeholder is given a fixed 208dp
        // height.
        if (mood == Mood.NONE) {
            EmptyStats(
                textRes = R.string.no_entries,
                modifier = Modifier.height(208.dp),
            )
        } else {
            StatsMoodChart(statsMode, chartData)
        }
    }
}
