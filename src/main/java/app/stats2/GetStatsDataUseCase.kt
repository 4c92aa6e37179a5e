/*
 * Builds the stats screen's data from one snapshot of the user's moods. The snapshot is passed to
 * four section helpers, and the state flows they return are stored in a single StatsDataFlows that
 * this instance keeps. Because that container lives as long as the instance, every call to execute
 * returns the same object, and its fields change only when moods exist. setMode forwards a period
 * mode to three of the helpers. changeDirection sends navigation to the helper for the named
 * section.
 */
package app.stats2

import app.common.getNoOpAction
import app.stats.ChartData
import app.stats.JoyDownData
import app.stats.MoodDistributionData
import app.stats.StatsDataFlows
import app.stats.YearInPixelData
import com.jalnenex.breeze.stats.domain.entity.Direction
import com.jalnenex.breeze.stats.domain.entity.StatSection
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import mood.model.UserMood
import mood.repository.MoodRepository
import usecase.UseCase

class GetStatsDataUseCase(
    private val repository: MoodRepository,
    private val moodChartDataUseCase: MoodCalendarViewModel,
    private val joyDownDataUseCase: MoodSummaryViewModel,
    private val moodDistributionDataUseCase: MoodDistributionDataUseCase,
    private val yearInPixelUseCase: YearStatsViewModel,
) : UseCase<Unit, StatsDataFlows>() {
    private val statsData =
        StatsDataFlows(
            MutableStateFlow(ChartData()),
            MutableStateFlow(JoyDownData()),
            MutableStateFlow(MoodDistributionData()),
            MutableStateFlow(YearInPixelData()),
        )

    /**
     * first() takes only the current emission, so later repository changes reach the stats only
     * when execute runs again.
     */
    override suspend fun execute(params: Unit): StatsDataFlows {
        return repository
            .getUserMoods()
            .first()
            .let { refreshStats(it) }
    }
    private fun refreshStats(moods: List<UserMood>): StatsDataFlows {
        // With an empty list the previous flows are returned unchanged; before any data arrives
        // these are the default-constructed states.
        if (moods.isNotEmpty()) {
            statsData.chartData = moodChartDataUseCase.updateMoods(moods)
            statsData.joyDownData = joyDownDataUseCase.updateMoods(moods)
            statsData.moodDistributionData = moodDistributionDataUseCase.updateMoods(moods)
            statsData.yearInPixelData = yearInPixelUseCase.updateMoods(moods)
        }
        return statsData
    }

    /**
     * The year-in-pixel helper is not given the new mode, so it keeps whatever period handling it
     * has.
     */
    fun setMode(newMode: StatsMode) {
        moodChartDataUseCase.changeMode(newMode)
        joyDownDataUseCase.changeMode(newMode)
        moodDistributionDataUseCase.changeMode(newMode)
    }

    /**
     * Any section without a matching branch falls through to getNoOpAction().
     */
    fun changeDirection(
        statsItem: StatSection,
        direction: Direction,
    ) = when (statsItem) {
        StatSection.MOOD_CHART -> moodChartDataUseCase.navigate(direction)
        StatSection.JOY_DOWN_CHART -> joyDownDataUseCase.navigate(direction)
        StatSection.MOOD_DISTRIBUTION_CHART -> moodDistributionDataUseCase.navigate(direction)
        StatSection.YEAR_IN_PIXEL -> yearInPixelUseCase.navigate(direction)
        else -> getNoOpAction()
    }
}
