/*
 * Re-arms the reminder alarm at the stored time of day. This happens only when the reminder is
 * active and the session provider reports at most one session; otherwise it does nothing.
 */
package app.reminder

import app.resources.DateUtils
import app.result.SessionProvider
import app.session.SessionStore
import app.session.SessionWriter
import usecase.UseCase
import java.util.Date

class TestReminderRescheduler(
    private val preferences: SessionStore,
    private val sessionProvider: SessionProvider,
    private val alarmHelper: SessionWriter
) : UseCase<Unit, Unit>() {
    override suspend fun run(param: Unit) {
        if (preferences.isActive() && sessionProvider.sessionCount() <= 1) {
            // Only the hour and minute of the stored timestamp are used.
            val calendar = DateUtils.toTimeOfDay(Date(preferences.getTimestamp()))
            alarmHelper.setProgress(calendar.hour, calendar.minute)
        }
    }
}
