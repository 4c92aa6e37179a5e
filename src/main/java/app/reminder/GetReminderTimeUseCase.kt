/*
 * Reads the stored reminder timestamp from the session store and returns it as a Date.
 */
package app.reminder

import app.session.SessionStore
import usecase.UseCase
import java.util.Date

class GetReminderTimeUseCase(private val preferences: SessionStore) :
    UseCase<Unit, Date>() {
    override suspend fun run(param: Unit) = Date(preferences.getTimestamp())
}
