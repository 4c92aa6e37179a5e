/*
 * Looks up whether a test reminder is enabled in the JSON map stored under the session id, keyed
 * by test id. Returns null when the entry or its enabled string is absent or the JSON cannot be
 * parsed.
 */
package app.reminder

import app.session.SessionStore
import com.google.gson.Gson
import usecase.UseCase

class TestReminderEnabledUseCase(private val reminderPreferences: SessionStore) :
    UseCase<String, Boolean?>() {
    override suspend fun run(param: String): Boolean? {
        return try {
            val json = reminderPreferences.getSessionId()
            (Gson().fromJson(json, HashMap::class.java)[param] as? Map<*, *>)?.get("enabled")
                ?.let { (it as? String)?.toBoolean() }
        } catch (e: Exception) {
            null
        }
    }
}
