/*
 * Saves a new reminder time and, if the reminder is active, moves the alarm to it. The Date is
 * split into hour of day and minute in the default time zone, so only the time of day reaches the
 * alarm.
 */
package app.reminder

import app.session.SessionStore
import app.session.SessionWriter
import usecase.UseCase
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Date
import java.util.Locale

class SetReminderTimeUseCase(
    private val preferences: SessionStore,
    private val alarmHelper: SessionWriter
) : UseCase<Date, Unit>() {
    override suspend fun run(param: Date) {
        preferences.setTimestamp(param.time)
        with(GregorianCalendar.getInstance(Locale.ENGLISH).apply { time = param }) {
            val hourOfDay = get(Calendar.HOUR_OF_DAY)
            val minute = get(Calendar.MINUTE)
            if (preferences.isActive()) {
                // Cancels the old alarm before setting the new time, so the two are not both
                // scheduled.
                alarmHelper.cancel()
                alarmHelper.setProgress(hourOfDay, minute)
            }
        }
    }
}
