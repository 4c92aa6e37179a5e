/*
 * Computes how moods are spread over the selected month, week or year. updateMoods stores the
 * latest list and rebuilds the state through the base class's createState, which dispatches to one
 * of the three create*State methods. Each method filters the moods to the selected period and sets
 * a title and two flags. It then stores each mood's share of the filtered count, sorted from
 * largest to smallest. A single MutableStateFlow is reused, so collectors see every rebuilt state.
 */
package app.stats2

import app.resources.isSameYear
import app.resources.toDate
import app.stats.MoodDistributionData
import app.stats.MoodProgress
import kotlinx.coroutines.flow.MutableStateFlow
import mood.model.UserMood
import java.text.SimpleDateFormat
import java.util.Locale

class MoodDistributionDataUseCase : BaseStatsViewModel<MoodDistributionData>() {
    override val stateData: MutableStateFlow<MoodDistributionData>
        get() = state

    private val state =
        MutableStateFlow(
            MoodDistributionData(),
        )
    private var moods: List<UserMood> = emptyList()

    /**
     * Always returns the same flow instance; the new value is pushed into it rather than into a
     * new flow.
     */
    fun updateMoods(userMoods: List<UserMood>): MutableStateFlow<MoodDistributionData> {
        moods = userMoods
        state.value = createState()
        return state
    }

    override fun createMonthState(): MoodDistributionData {
        val data = MoodDistributionData()
        val (monthStart, monthEnd) = getMonthRange()
        // highlighted is true when any stored mood is dated before the period start. muted is true
        // when any mood is dated after the period end, or when isBeforeCurrentMonth() returns
        // true.
        data.highlighted = moods.any { it.date.before(monthStart) }
        data.muted = moods.any { it.date.after(monthEnd) } || isBeforeCurrentMonth()
        // A fixed English locale yields an abbreviated month name followed by a four-digit year,
        // whatever the device language.
        val monthFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
        data.datePeriodTitle =
            monthFormat.format(selectedDatePeriod.toDate())
        // Both bounds are inclusive: equality or after the start, and equality or before the end.
        val filteredMoods =
            moods.filter { it.date == monthStart || it.date.after(monthStart) }
                .filter { it.date == monthEnd || it.date.before(monthEnd) }
        data.count = filteredMoods.size
        data.moodProgresses = countByMood(filteredMoods, filteredMoods.size)
        return data
    }

    override fun createWeekState(): MoodDistributionData {
        val data = MoodDistributionData()
        val (weekStart, weekEnd) = getWeekRange()
        data.highlighted = moods.any { it.date.before(weekStart) }
        data.muted = moods.any { it.date.after(weekEnd) } || isBeforeCurrentWeek()
        data.datePeriodTitle = formatWeekRange(weekStart, weekEnd)
        val filteredMoods =
            moods.filter { it.date == weekStart || it.date.after(weekStart) }
                .filter { it.date == weekEnd || it.date.before(weekEnd) }
        data.count = filteredMoods.size
        data.moodProgresses = countByMood(filteredMoods, filteredMoods.size)
        return data
    }

    override fun createYearState(): MoodDistributionData {
        val data = MoodDistributionData()
        val (yearStart, yearEnd) = getYearRange()
        data.highlighted = moods.any { it.date.before(yearStart) }
        data.muted = moods.any { it.date.after(yearEnd) } || isBeforeCurrentYear()
        data.datePeriodTitle = selectedDatePeriod.format(yearFormatter)
        // The year filter compares calendar years instead of using yearStart and yearEnd.
        val filteredMoods =
            moods.filter {
                it.date.isSameYear(selectedDatePeriod.toDate())
            }
        data.count = filteredMoods.size
        data.moodProgresses = countByMood(filteredMoods, filteredMoods.size)
        return data
    }

    /**
     * Moods are grouped by name, and each share is the group size over total. Example: with 4
     * moods, 3 of one kind and 1 of another, the shares are 0.75 and 0.25. An empty list forms no
     * groups, so a total of 0 is never divided.
     */
    private fun countByMood(
        moods: List<UserMood>,
        total: Int,
    ): List<MoodProgress> =
        moods.asSequence().groupBy { it.mood.name }
            .map { entry -> MoodProgress(entry.value.first().mood, entry.value.size / total.toFloat()) }
            .sortedWith(PercentageComparator())
            .toMutableList()

    /**
     * The comparator compares mood2 against mood1, which gives descending order. Because
     * sortedWith is stable, equal fractions keep their grouping order.
     */
    class PercentageComparator : Comparator<MoodProgress> {
        override fun compare(
            mood1: MoodProgress,
            mood2: MoodProgress,
        ) = mood2.fraction.compareTo(mood1.fraction)
    }
}
