/*
 * Turns a list of user moods into calendar chart data for a selected week, month or year.
 * updateMoods groups the moods twice, once per day and once per month, averaging each group. It
 * keeps both maps in fields, then publishes createState()'s result into the state flow. The week
 * and month builders read the per-day map and the year builder reads the per-month map. Each
 * builder fills one slot per day, weekday or month, using Mood.NONE where no entry exists. Until
 * updateMoods runs, both maps are empty, so every slot is Mood.NONE.
 */
package app.stats2

import app.resources.DateUtils
import app.stats.ChartData
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.moodcore.entity.averageMood
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import kotlinx.coroutines.flow.MutableStateFlow
import mood.model.UserMood
import java.time.DayOfWeek
import java.time.Month
import java.util.Date
import java.util.GregorianCalendar

class MoodCalendarViewModel : BaseStatsViewModel<ChartData>() {

    private val state = MutableStateFlow(ChartData())
    /**
     * Per-day averages, keyed by dates with time cleared; read by the week and month builders.
     */
    private var weekMoods: Map<Date, Mood> = emptyMap()
    /**
     * Per-month averages, keyed by dates truncated to the month; read only by the year builder.
     */
    private var yearMoods: Map<Date, Mood> = emptyMap()

    override val stateData: MutableStateFlow<ChartData> get() {
        return state
    }

    // Groups moods by month in year mode, by day otherwise, averaging each group.
    private fun groupMoodsByDate(statsMode: StatsMode, userMoods: List<UserMood>): Map<Date, Mood> {
        // One calendar is reset from each mood's date inside the key selector, and the key is read
        // back before the next element is handled.
        val cal = GregorianCalendar.getInstance()
        val now = Date()
        return userMoods
            .groupBy {
                cal.time = it.date
                if (statsMode == StatsMode.YEAR) {
                    DateUtils.truncateToMonth(cal)
                } else {
                    DateUtils.clearTime(cal)
                }
                cal.time ?: now
            }
            .mapValues {
                // Several moods sharing a key collapse into one averaged value, so a day with two
                // entries fills a single slot.
                val moods = it.value.map { userMood -> userMood.mood }
                moods.averageMood()
            }
    }

    private fun dominantMood(moods: List<Mood>): Mood {
        // Empty slots are dropped so they do not pull the average; [NONE, X, NONE] averages X
        // alone, and an all-NONE list yields NONE.
        val filtered = moods
            .filter { it != Mood.NONE }
            .toList()

        return if (filtered.isNotEmpty()) {
            filtered.averageMood()
        } else {
            Mood.NONE
        }
    }

    fun updateMoods(userMoods: List<UserMood>): MutableStateFlow<ChartData> {
        weekMoods = groupMoodsByDate(StatsMode.WEEK, userMoods)
        yearMoods = groupMoodsByDate(StatsMode.YEAR, userMoods)
        state.value = createState()
        return stateData
    }

    override fun createMonthState(): ChartData {
        val state = ChartData()
        val (start, end) = getMonthRange()
        val moods = weekMoods
            .filterKeys { (it == start || it.after(start)) && (it == end || it.before(end)) }
            .entries.associate {
                val day = DateUtils.toLocalDate2(it.key).dayOfMonth
                day to it.value
            }
        // The flags tell whether any mood lies before start or after end; muted is also set when
        // isBeforeCurrentMonth() holds.
        state.highlighted = weekMoods.keys.any { it.before(start) }
        state.muted = weekMoods.keys.any { it.after(end) } || isBeforeCurrentMonth()
        // There are always 31 slots, indexed by day of month minus one; days a month lacks stay
        // Mood.NONE, so a 30-day month ends with one NONE.
        state.moods = (1..31).map { moods[it] ?: Mood.NONE }
        state.averageMood = dominantMood(state.moods)

        state.datePeriodTitle = monthYearFormatter.format(DateUtils.toDate(selectedDatePeriod))

        return state
    }

    override fun createWeekState(): ChartData {
        val state = ChartData()
        val (start, end) = getWeekRange()
        state.moods = weekMoods
            .filterKeys { (it == start || it.after(start)) && (it == end || it.before(end)) }
            .entries
            .associate {
                // Keys are weekday enum names so the lookup below can walk DayOfWeek in enum
                // order, Monday first, giving seven slots.
                val dayOfWeek = DateUtils.toLocalDate2(it.key).dayOfWeek.name
                dayOfWeek to it.value
            }.let { dayMoods ->
                DayOfWeek.values().map {
                    dayMoods[it.name] ?: Mood.NONE
                }
            }
        state.averageMood = dominantMood(state.moods)
        state.highlighted = weekMoods.keys.any { it.before(start) }
        state.muted = weekMoods.keys.any { it.after(end) } || isBeforeCurrentWeek()
        state.enabled = isCurrentWeek()
        state.datePeriodTitle = formatWeekRange(start, end)
        return state
    }

    override fun createYearState(): ChartData {
        val state = ChartData()
        val (start, end) = getYearRange()
        val selectedDate = DateUtils.toDate(selectedDatePeriod)
        // Year mode matches keys by calendar year of the selected period; the start and end range
        // only feeds the flags.
        val moods = yearMoods
            .filterKeys { DateUtils.isSameYear(it, selectedDate) }
            .entries.associate {
                val month = DateUtils.toLocalDate2(it.key).month.name
                month to it.value
            }
        // There are twelve slots in Month enum order, January first.
        state.moods = Month.values().map { moods[it.name] ?: Mood.NONE }
        state.averageMood = dominantMood(state.moods)
        state.highlighted = yearMoods.keys.any { it.before(start) }
        state.muted = yearMoods.keys.any { it.after(end) } || isBeforeCurrentYear()

        state.datePeriodTitle = selectedDatePeriod.format(yearFormatter)
        return state
    }
}
