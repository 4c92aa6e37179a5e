/*
 * Records a test's enabled flag and date in the JSON map stored under the session id, then
 * schedules or clears that test's alarm. Each test id maps to string values for enabled and for
 * the date in epoch milliseconds. The enabled lookup reads back this same shape.
 */
package app.reminder

import app.session.SessionStore
import app.session.SessionWriter
import com.google.gson.Gson
import org.json.JSONObject
import usecase.UseCase
import java.util.Date
import java.util.HashMap

class TestReminderUpdater(
    private val preferences: SessionStore,
    private val alarmHelper: SessionWriter
) : UseCase<TestReminderUpdater.Param, Unit>() {
    data class Param(val testId: String, val enable: Boolean, val date: Date)

    private fun saveParam(testId: String, enable: Boolean, date: Date) {
        try {
            val json = preferences.getSessionId()
            // An empty stored string starts a fresh map. An existing entry for the same test id is
            // overwritten.
            val jsonMap = if (json.isEmpty()) {
                mutableMapOf()
            } else {
                (Gson().fromJson(json, HashMap::class.java) as Map<String, Map<String, String>>).toMutableMap()
            }
            jsonMap[testId] =
                mapOf("enabled" to enable.toString(), "date" to date.time.toString())
            preferences.setSessionId(JSONObject(Gson().toJson(jsonMap)).toString())
        } catch (e: Exception) {
        }
    }

    override suspend fun run(param: Param) {
        saveParam(param.testId, param.enable, param.date)
        if (param.enable) {
            alarmHelper.setExpiry(param.testId, param.date)
        } else {
            alarmHelper.setToken(param.testId)
        }
    }
}
