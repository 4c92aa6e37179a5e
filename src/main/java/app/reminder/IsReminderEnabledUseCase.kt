/*
 * Returns the session store's active flag, which the reminder use cases check before scheduling
 * alarms.
 */
package app.reminder

import app.session.SessionStore
import usecase.UseCase

class IsReminderEnabledUseCase(private val reminderPreferences: SessionStore) :
    UseCase<Unit, Boolean>() {
    override suspend fun run(param: Unit): Boolean {
        return reminderPreferences.isActive()
    }
}
