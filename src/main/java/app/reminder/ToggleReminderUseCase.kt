/*
 * Stores the reminder's on/off flag and keeps the alarm in step with it. Turning it on schedules
 * the alarm at the stored time of day, and turning it off cancels the alarm. The flag is written
 * before the alarm changes.
 */
package app.reminder

import app.resources.DateUtils
import app.session.SessionStore
import app.session.SessionWriter
import usecase.UseCase
import java.util.Date

class ToggleReminderUseCase(
    private val preferences: SessionStore,
    private val alarmHelper: SessionWriter
) : UseCase<Boolean, Unit>() {
    override suspend fun run(param: Boolean) {
        applyEnabled(param)
    }

    private suspend fun applyEnabled(enabled: Boolean) {
        preferences.setActive(enabled)
        if (enabled) {
            val calendar = DateUtils.toTimeOfDay(Date(preferences.getTimestamp()))
            alarmHelper.setProgress(calendar.hour, calendar.minute)
        } else {
            alarmHelper.cancel()
        }
    }
}
