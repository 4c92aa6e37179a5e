/*
 * Builds two activity-share lists for a selected week, month or year: one from joyful moods and
 * one from down moods. updateMoods keeps only moods that list at least one activity, stores them
 * and publishes createState()'s result into the state flow. Each period builder sets the
 * highlighted and muted flags and a title, then filters the stored moods to the period. The
 * filtered moods go to sharesByMood, which splits them by mood. toShares then counts each side's
 * activities by name and ranks them.
 */
package app.stats2

import app.resources.DateUtils
import app.stats.ActivityProgress
import app.stats.JoyDownData
import com.jalnenex.breeze.moodcore.entity.Mood
import kotlinx.coroutines.flow.MutableStateFlow
import mood.model.MoodActivity
import mood.model.UserMood
import java.text.SimpleDateFormat
import java.util.Locale

class MoodSummaryViewModel : BaseStatsViewModel<JoyDownData>() {

    private val state = MutableStateFlow(JoyDownData())
    private var moods: List<UserMood> = emptyList()

    override val stateData: MutableStateFlow<JoyDownData> get() {
        return state
    }

    private fun sharesByMood(
        filtered: List<UserMood>
    ): Pair<List<ActivityProgress>, List<ActivityProgress>> {
        // HAPPY, NORMAL and GOOD count as joy and SAD and UNHAPPY as down; any other mood, such as
        // NONE, lands in neither list.
        val joyMoods = filtered.filter { it.mood in listOf(Mood.HAPPY, Mood.NORMAL, Mood.GOOD) }
        val joyActivities = mutableListOf<MoodActivity>()
        joyMoods.forEach { mood -> joyActivities.addAll(mood.activities) }
        // The denominator is that side's activity total, so its fractions sum to 1; three walks
        // out of four activities give 0.75.
        val joyShares = toShares(joyActivities, joyActivities.size)
        val downMoods = filtered.filter { it.mood in listOf(Mood.SAD, Mood.UNHAPPY) }
        val downActivities = mutableListOf<MoodActivity>()
        downMoods.forEach { mood -> downActivities.addAll(mood.activities) }
        val downShares = toShares(downActivities, downActivities.size)
        return Pair(joyShares, downShares)
    }

    /**
     * Grouping is by name, so same-named activities count together and the first one seen stands
     * for the group. With no activities the grouping is empty and no division runs.
     */
    private fun toShares(activities: List<MoodActivity>, totalActivities: Int): List<ActivityProgress> {
        val shares: List<ActivityProgress> = activities
            .groupBy { it.name }
            .map {
                ActivityProgress(
                    activity = it.value.first(),
                    fraction = it.value.size.toFloat() / totalActivities
                )
            }

        return shares
            .sortedWith(ShareComparator())
            .toList()
    }

    // Largest share first.
    private class ShareComparator : Comparator<ActivityProgress> {
        override fun compare(o1: ActivityProgress, o2: ActivityProgress): Int {
            // The arguments are swapped to sort in descending order.
            return o2.fraction.compareTo(o1.fraction)
        }
    }

    fun updateMoods(userMoods: List<UserMood>): MutableStateFlow<JoyDownData> {
        // Moods without activities are dropped here, so they affect neither the shares nor the
        // highlighted and muted flags.
        moods = userMoods.filter { it.activities.isNotEmpty() }
        state.value = createState()
        return stateData
    }

    override fun createMonthState(): JoyDownData {
        val state = JoyDownData()

        val (start, end) = getMonthRange()
        state.highlighted = moods.any { it.date.before(start) }
        state.muted = moods.any { it.date.after(end) } || isBeforeCurrentMonth()

        val selectedDate = DateUtils.toDate(selectedDatePeriod)
        // The month title uses a fixed English pattern: abbreviated month name, then four-digit
        // year.
        state.datePeriodTitle = SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(selectedDate)

        // Inclusive on both ends, matching the range filter in the calendar view model.
        val filtered = moods.filter {
            (it.date == start || it.date.after(start)) && (it.date == end || it.date.before(end))
        }
        val (joyShares, downShares) = sharesByMood(filtered)
        state.joyActivities = joyShares
        state.downActivities = downShares
        return state
    }

    override fun createWeekState(): JoyDownData {
        val state = JoyDownData()

        val (start, end) = getWeekRange()
        state.highlighted = moods.any { it.date.before(start) }
        state.muted = moods.any { it.date.after(end) } || isBeforeCurrentWeek()

        state.datePeriodTitle = formatWeekRange(start, end)

        val filtered = moods.filter {
            (it.date == start || it.date.after(start)) && (it.date == end || it.date.before(end))
        }
        val (joyShares, downShares) = sharesByMood(filtered)
        state.joyActivities = joyShares
        state.downActivities = downShares
        return state
    }

    override fun createYearState(): JoyDownData {
        val state = JoyDownData()

        val (start, end) = getYearRange()
        state.highlighted = moods.any { it.date.before(start) }
        state.muted = moods.any { it.date.after(end) } || isBeforeCurrentYear()

        state.datePeriodTitle = selectedDatePeriod.format(yearFormatter)

        val selectedDate = DateUtils.toDate(selectedDatePeriod)
        // As in the calendar, the year is matched by calendar year; the start and end range above
        // only feeds the flags.
        val filtered = moods.filter { DateUtils.isSameYear(it.date, selectedDate) }
        val (joyShares, downShares) = sharesByMood(filtered)
        state.joyActivities = joyShares
        state.downActivities = downShares
        return state
    }
}
