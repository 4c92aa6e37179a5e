package app.resources

import android.annotation.SuppressLint
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Hour is 0-23 in the default time zone, so 14:05 local time gives TimeOfDay(14, 5).
 */
fun Date.toTimeOfDay(): TimeOfDay {
        val calendar: Calendar = GregorianCalendar.getInstance()
        calendar.setTime(this)
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes: Int = calendar.get(Calendar.MINUTE)
        return TimeOfDay(hour, minutes)
}

/**
 * Checks whether this date is today.
 */
fun Date.isToday(): Boolean {
        val today = Date()
        val currentLocale = Locale.getDefault()
        val todayCalendar = Calendar.getInstance(currentLocale)
        todayCalendar.time = today
        todayCalendar.clearTime()
        val dateCalendar = Calendar.getInstance(currentLocale)
        dateCalendar.time = this
        dateCalendar.clearTime()
        // Both calendars are truncated to midnight, so equal millis means the same calendar day.
        return (todayCalendar.timeInMillis - dateCalendar.timeInMillis) == 0L
}

/**
 * Checks whether this date is yesterday.
 */
fun Date.isYesterday(): Boolean {
        val today = Date()
        val currentLocale = Locale.getDefault()
        val todayCalendar = Calendar.getInstance(currentLocale)
        todayCalendar.time = today
        todayCalendar.clearTime()
        val dateCalendar = Calendar.getInstance(currentLocale)
        dateCalendar.time = this
        dateCalendar.clearTime()
        val difference: Long = todayCalendar.timeInMillis - dateCalendar.timeInMillis
        // The difference is rounded to whole days, so a 23 or 25 hour day still counts as one. A date
        // after today gives a negative difference and returns false.
        return Math.round(difference / TimeUnit.DAYS.toMillis(1).toDouble()) == 1L
}

/**
 * Sets hour, minutes, seconds and milliseconds to zero.
 */
fun Calendar.clearTime() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
}

/**
 * Sets date to first day of dates month, hours, minutes, seconds and millis to zero.
 */
fun Calendar.truncateToMonth() {
        set(Calendar.DATE, 1)
        // For example, 17 March 10:30 becomes 1 March 00:00.
        clearTime()
}

/**
 * Checks whether this date is part of the same month as the [day].
 * Compares just by month and year.
 */
fun Date.isSameMonth(day: Date): Boolean {
        val deviceLocale = Locale.getDefault()
        val thisDayCalendar: Calendar = Calendar.getInstance(deviceLocale)
        val dayCalendar = Calendar.getInstance(deviceLocale)
        thisDayCalendar.time = this
        dayCalendar.time = day
        thisDayCalendar.clearTime()
        dayCalendar.clearTime()
        // MONTH is 0-based and repeats every year, so YEAR must match as well.
        return ((thisDayCalendar.get(Calendar.YEAR) == dayCalendar.get(Calendar.YEAR)) && (thisDayCalendar.get(Calendar.MONTH) == dayCalendar.get(Calendar.MONTH)))
}

/**
 * Checks whether this date is part of the same year as the [day].
 * Compares just by year.
 */
fun Date.isSameYear(day: Date): Boolean {
        val deviceLocale = Locale.getDefault()
        val thisDayCalendar: Calendar = Calendar.getInstance(deviceLocale)
        val dayCalendar = Calendar.getInstance(deviceLocale)
        thisDayCalendar.time = this
        dayCalendar.time = day
        thisDayCalendar.clearTime()
        dayCalendar.clearTime()
        return (thisDayCalendar.get(Calendar.YEAR) == dayCalendar.get(Calendar.YEAR))
}

/**
 * Converts LocalDate to Date.
 */
@SuppressLint("NewApi")
fun LocalDate.toDate(): Date {
        // Maps to midnight at the start of that day in the system default zone.
        val zdt = this.atStartOfDay(ZoneId.systemDefault())
        return Date.from(zdt.toInstant())
}

/**
 * Converts LocalDateTime to Date.
 */
@SuppressLint("NewApi")
fun LocalDateTime.toDate(): Date {
        val instant = atZone(ZoneId.systemDefault()).toInstant()
        return Date.from(instant)
}

/**
 * Converts Date to LocalDate.
 */
@SuppressLint("NewApi")
fun Date.toLocalDate2(): LocalDate {
        // The time of day is dropped. The result depends on the system zone at call time.
        return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}

/**
 * The functions above for callers that name the file: DateUtils.toTimeOfDay(date).
 */
object DateUtils {
        fun toTimeOfDay(date: Date): TimeOfDay = date.toTimeOfDay()
        fun toLocalDate(date: Date): LocalDate = date.toLocalDate2()
        fun toLocalDate2(date: Date): LocalDate = date.toLocalDate2()
        fun toDate(date: LocalDate): Date = date.toDate()
        fun toDate(dateTime: LocalDateTime): Date = dateTime.toDate()
        fun clearTime(calendar: Calendar) = calendar.clearTime()
        fun truncateToMonth(calendar: Calendar) = calendar.truncateToMonth()
        fun isSameYear(date: Date, day: Date): Boolean = date.isSameYear(day)
        fun isToday(date: Date): Boolean = date.isToday()
}
