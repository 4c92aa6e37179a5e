/*
 * Restores alarms after the device finishes booting. If the session store is active, its stored
 * timestamp is reduced to an hour and minute and passed to setProgress. Then the sessionId string
 * is parsed as JSON, and each entry whose enabled flag is true is passed with its date to
 * setExpiry.
 */
package com.jalnenex.breeze.receivers

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.reminders.AlarmScheduler
import app.resources.DateUtils
import app.session.SessionStore
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {

    @Inject
    lateinit var reminderPreferences: SessionStore

    @Inject
    lateinit var alarmHelper: AlarmScheduler

    @Suppress("UNCHECKED_CAST")
    private fun loadEnabledReminders(): Map<String, Date> {
        // Malformed JSON or a non-numeric date falls into the catch and yields an empty map, so
        // boot handling still continues.
        return try {
            val json = reminderPreferences.sessionId
            val map = Gson().fromJson(
                json,
                HashMap::class.java
            ) as HashMap<String, Map<String, String>>
            map
                .filter { it.value["enabled"]?.toBoolean() == true }
                .mapValues { Date(it.value["date"]?.toLong() ?: 0L) }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        // Broadcasts with any other action are ignored.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            reminderPreferences.takeIf { it.isActive }?.let {
                val localTime = DateUtils.toTimeOfDay(Date(it.timestamp))
                alarmHelper.setProgress(
                    localTime.hour,
                    localTime.minute
                )
            }

            if (reminderPreferences.sessionId.isNotEmpty()) {
                loadEnabledReminders().forEach { (key, value) ->
                    alarmHelper.setExpiry(key, value)
                }
            }
        }
    }
}
