/*
 * Groups four ObservableValue holders, one per stats card data type; each holder field can be
 * reassigned.
 */
package app.stats

import observable.ObservableValue

data class StatsDataFlows(
    var chartData: ObservableValue<ChartData>,
    var joyDownData: ObservableValue<JoyDownData>,
    var moodDistributionData: ObservableValue<MoodDistributionData>,
    var yearInPixelData: ObservableValue<YearInPixelData>
)
