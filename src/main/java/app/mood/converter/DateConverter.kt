package app.mood.converter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Stores a mood's date as UTC text that sorts and compares in date order (the DAO orders by it and
 * filters with `date >= ?`).
 */
class DateConverter {

    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun toTimestamp(date: Date?): String? = date?.let { format().format(it) }

    fun fromTimestamp(value: String?): Date? = value?.let { format().parse(it) }

    // The names the tips table (app.tips.RoomTipRepository) calls.
    fun fromDate(date: Date?): String? = toTimestamp(date)

    fun toDate(value: String?): Date? = fromTimestamp(value)
}
