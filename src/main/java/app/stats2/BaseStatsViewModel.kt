/*
 * Keeps a selected date and a week, month or year mode, and turns them into state for a stats
 * screen. navigate shifts the date by one period of the current mode, and changeMode resets the
 * date to today. Both then call createState, which picks the subclass builder for the mode and
 * writes its result into stateData. Subclasses build their state from the Date ranges, range
 * checks and label formats here, all derived from selectedDate at the moment they are called.
 */
package app.stats2

import app.stats.StatsBase
import com.jalnenex.breeze.stats.domain.entity.Direction
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import kotlinx.coroutines.flow.MutableStateFlow
import app.resources.DateUtils
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.Locale

abstract class BaseStatsViewModel<T : StatsBase> {

    /**
     * SimpleDateFormat is not thread-safe, so these shared instances should only be used from one
     * thread at a time.
     */
    protected val monthYearFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
    private val monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
    private val dayFormat = SimpleDateFormat("dd", Locale.ENGLISH)
    protected val yearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy")

    protected var selectedDate: LocalDate = LocalDate.now()
        private set

    /** The names under which the subclasses read the selected date and the month format. */
    protected val selectedDatePeriod: LocalDate get() = selectedDate
    protected val monthYearFormatter: SimpleDateFormat get() = monthYearFormat

    private var statsMode: StatsMode = StatsMode.WEEK

    /**
     * Declared with in T so a subclass can expose a flow of exactly its own state type while the
     * base still writes a T into it.
     */
    abstract val stateData: MutableStateFlow<in T>

    /**
     * Dispatches on statsMode; a subclass may override this to ignore the mode.
     */
    protected open fun createState(): T = when (statsMode) {
        StatsMode.WEEK -> createWeekState()
        StatsMode.MONTH -> createMonthState()
        StatsMode.YEAR -> createYearState()
    }
    abstract fun createMonthState(): T
    abstract fun createYearState(): T
    abstract fun createWeekState(): T

    /**
     * Month and year steps clamp the day of month: the 31st stepped forward into a 30-day month
     * becomes the 30th, and stepping back from there gives the 30th, not the 31st.
     */
    private fun moveForward() {
        selectedDate = when (statsMode) {
            StatsMode.WEEK -> selectedDate.plus(7, ChronoUnit.DAYS)
            StatsMode.MONTH -> selectedDate.plus(1, ChronoUnit.MONTHS)
            StatsMode.YEAR -> selectedDate.plus(1, ChronoUnit.YEARS)
        }
    }

    private fun moveBackward() {
        selectedDate = when (statsMode) {
            StatsMode.WEEK -> selectedDate.minus(7, ChronoUnit.DAYS)
            StatsMode.MONTH -> selectedDate.minus(1, ChronoUnit.MONTHS)
            StatsMode.YEAR -> selectedDate.minus(1, ChronoUnit.YEARS)
        }
    }

    protected fun isBeforeCurrentMonth(): Boolean {
        return selectedDate.withDayOfMonth(1).isBefore(LocalDate.now().withDayOfMonth(1))
    }

    /**
     * True when selectedDate lies in the Monday-to-Sunday week that contains today, both ends
     * inclusive; a Wednesday the 8th gives Monday the 6th through Sunday the 12th.
     */
    protected fun isCurrentWeek(): Boolean {
        val startOfWeek = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val endOfWeek = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        return (selectedDate.isEqual(startOfWeek) || selectedDate.isAfter(startOfWeek)) &&
                (selectedDate.isEqual(endOfWeek) || selectedDate.isBefore(endOfWeek))
    }

    protected fun isBeforeCurrentWeek():Boolean{
        val startOfWeek = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        return selectedDate.isBefore(startOfWeek)
    }

    protected fun isBeforeCurrentYear(): Boolean {
        return selectedDate.year < LocalDate.now().year
    }

    /**
     * Directions other than BACKWARD and FORWARD leave the date unchanged but still rebuild and
     * publish state.
     */
    fun navigate(direction: Direction) {
        when (direction) {
            Direction.BACKWARD -> {
                moveBackward()
            }

            Direction.FORWARD -> {
                moveForward()
            }

            else -> {}
        }
        stateData.value = createState()
    }

    /**
     * The mode is set before createState runs so the new mode's builder is chosen, and the date
     * returns to today so the new period contains the current day.
     */
    fun changeMode(newMode: StatsMode) {
        setMode(newMode)
        selectedDate = LocalDate.now()
        stateData.value = createState()
    }

    /**
     * Only month numbers are compared; formatWeekRange uses this for two dates at most six days
     * apart.
     */
    protected fun isSameMonth(date1: Date, date2: Date): Boolean {
        val date1 = DateUtils.toLocalDate(date1)
        val date2 = DateUtils.toLocalDate(date2)
        return date1.monthValue == date2.monthValue
    }

    /**
     * Days 30 and 05 in different months give "30 Jan - 05 Feb" followed by Sunday's year; days 06
     * and 12 in one month drop the first month name, giving "06 - 12 Feb" and the year.
     */
    protected fun formatWeekRange(monday: Date, sunday: Date) = buildString {
        // DD Mon - DD Mon YYYY
        val monMonth = if (isSameMonth(monday, sunday)) "" else monthFormat.format(monday) + " "
        append(dayFormat.format(monday))
        append(" ")
        append(monMonth)
        append("- ")
        append(dayFormat.format(sunday))
        append(" ")
        append(monthYearFormat.format(sunday))
    }

    /**
     * The start is the first day of selectedDate's month. The end is LocalTime.MAX on its last
     * day, so the range covers that whole day.
     */
    protected fun getMonthRange(): Pair<Date, Date> {
        val start =
            selectedDate.withDayOfMonth(1).let { DateUtils.toDate(it) }
        val end = selectedDate.withDayOfMonth(selectedDate.lengthOfMonth()).atTime(LocalTime.MAX)
            .let { DateUtils.toDate(it) }
        return start to end
    }

    /**
     * Runs from the Monday to the Sunday around selectedDate, with the same end-of-day rule, so a
     * week crossing a month or year boundary spans both.
     */
    protected fun getWeekRange(): Pair<Date, Date> {
        val start = selectedDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            .let { DateUtils.toDate(it) }
        val end = selectedDate.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
            .atTime(LocalTime.MAX)
            .let { DateUtils.toDate(it) }
        return start to end
    }

    protected fun getYearRange(): Pair<Date, Date> {
        val start =
            selectedDate.with(TemporalAdjusters.firstDayOfYear()).let { DateUtils.toDate(it) }
        val end =
            selectedDate.with(TemporalAdjusters.lastDayOfYear()).atTime(LocalTime.MAX).let {
                DateUtils.toDate(it)
            }
        return start to end
    }

    /**
     * Only stores the mode and publishes nothing; new state appears on the next navigate,
     * changeMode or subclass call to createState.
     */
    fun setMode(initMode: StatsMode) {
        statsMode = initMode
    }
}
