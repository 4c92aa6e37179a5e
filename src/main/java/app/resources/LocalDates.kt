package app.resources

import java.time.LocalDate
import java.util.Date

/**
 * The day of this date in the system zone (toLocalDate2).
 */
fun Date.toLocalDate(): LocalDate = toLocalDate2()
