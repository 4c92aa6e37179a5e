/*
 * Builds year-in-pixels state: for each month of the selected year, a list holding one averaged
 * mood per day. loadUserMoods stores the moods, fixes the mode to YEAR and publishes the year
 * state. navigate reaches the same builder because createState is overridden to build only year
 * state. That builder filters the moods to the selected year, groups them by day and lays them
 * into twelve month lists.
 */
package app.stats2

import app.resources.DateUtils
import app.stats.YearInPixelData
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.moodcore.entity.averageMood
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import kotlinx.coroutines.flow.MutableStateFlow
import mood.model.UserMood
import java.time.Month
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class YearStatsViewModel : BaseStatsViewModel<YearInPixelData>() {
    override val stateData: MutableStateFlow<YearInPixelData> = MutableStateFlow(YearInPixelData())

    private var moods: List<UserMood> = emptyList()

    private fun buildMonthlyMoods(list: List<UserMood>): List<List<Mood>> {
        val calendar = GregorianCalendar.getInstance(Locale.getDefault())

        val monthlyMoods = mutableListOf<MutableList<Mood>>()

        // The group key is the Date the shared calendar holds after DateUtils.clearTime, so the
        // moods sharing a key are averaged into one Mood.
        val dayMap = list.groupBy {
            calendar.time = it.date
            DateUtils.clearTime(calendar)
            calendar.time ?: Date()
        }
            .map { it.key to it.value.map { userMood -> userMood.mood } }
            .map { it.first to it.second.averageMood() }
            .toMap()

        // With no moods the result is an empty list, not twelve months of NONE.
        if (dayMap.isNotEmpty()) {
            // The calendar takes selectedDate's year so getActualMaximum gives February 29 days in
            // a leap year. DAY_OF_MONTH is set to 1 before MONTH so that a day such as the 31st
            // cannot roll into the next month.
            calendar.time = DateUtils.toDate(selectedDate)
            for (i in 0..11) {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.MONTH, i)
                val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                val days = mutableListOf<Mood>()
                for (j in 0 until maxDay) {
                    days.add(Mood.NONE)
                }

                monthlyMoods.add(days)
            }

            // Fill the month map.
            calendar.set(Calendar.DAY_OF_YEAR, 1)

            for (entry in dayMap) {
                calendar.time = entry.key
                val dayIndex = calendar.get(Calendar.DAY_OF_MONTH)

                // Calendar.MONTH is zero-based and days are one-based, so a mood on the 15th of
                // March lands at [2][14].
                monthlyMoods[calendar.get(Calendar.MONTH)][dayIndex - 1] = entry.value
            }
        }

        return monthlyMoods
    }

    override fun createYearState(): YearInPixelData {
        val yearState = YearInPixelData()

        val (start, end) = getYearRange()

        // highlighted marks that moods exist before this year. muted marks moods after it or a
        // year earlier than the current one.
        val hasMoodsBefore = moods.any { it.date.before(start) }
        val hasMoodsAfter = moods.any { it.date.after(end) }

        yearState.highlighted = hasMoodsBefore
        yearState.muted = hasMoodsAfter || isBeforeCurrentYear()
        yearState.datePeriodTitle = selectedDate.format(yearFormatter)
        val filteredMoods =
            moods.filter { DateUtils.isSameYear(it.date, DateUtils.toDate(selectedDate)) }
        yearState.moods = buildMonthlyMoods(filteredMoods)
        yearState.months = monthNames

        return yearState
    }

    /**
     * Returns the same stateData flow it has just updated.
     */
    fun loadUserMoods(userMoods: List<UserMood>): MutableStateFlow<YearInPixelData> {
        this.moods = userMoods
        setMode(StatsMode.YEAR)
        stateData.value = createState()
        return stateData
    }

    /** The name under which GetStatsDataUseCase hands the moods over. */
    fun updateMoods(userMoods: List<UserMood>) = loadUserMoods(userMoods)

    // First letter of each month's name.
    private val monthNames = Month.values().map { it.name.first().toString() }

    /**
     * The month and week builders return empty data, and the override of createState below never
     * calls them.
     */
    override fun createMonthState(): YearInPixelData {
        return YearInPixelData()
    }

    /**
     * Ignores statsMode, so every rebuild yields year state; once loadUserMoods has set YEAR mode,
     * navigate also steps by whole years.
     */
    override fun createState(): YearInPixelData {
        return createYearState()
    }

    override fun createWeekState(): YearInPixelData {
        return YearInPixelData()
    }

}
