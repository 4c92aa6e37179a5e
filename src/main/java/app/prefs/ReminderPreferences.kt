/*
 * Keeps reminder settings in a private reminders_preferences file and exposes them through the
 * SessionStore interface. isActive and setActive map to reminderEnabled, getTimestamp and
 * setTimestamp to reminderTime, and getSessionId and setSessionId to the checkUpReminders text.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.common.empty
import app.common.lazyNone
import app.preferences2.PreferenceProperty
import app.session.SessionStore

class ReminderPreferences(
    private val context: Context
) : SessionStore {

    companion object {
        private const val preferencesName = "reminders_preferences"
    }

    private val preferencesLazy = lazyNone { context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE) }
    private val preferences: SharedPreferences get() = preferencesLazy.value

    /**
     * Reminders read as enabled until something writes false.
     */
    var reminderEnabled: Boolean by PreferenceProperty(preferences, "reminder_enable", true)
    /**
     * getTimestamp returns this fixed default until setTimestamp stores another value.
     */
    var reminderTime: Long by PreferenceProperty(preferences, "reminder_time", 1609525200000)
    var checkUpReminders: String by PreferenceProperty(preferences, "reminder_check_up", String.empty())

    override fun isActive(): Boolean = reminderEnabled

    override fun setActive(active: Boolean) {
        reminderEnabled = active
    }

    override fun getTimestamp(): Long = reminderTime

    override fun setTimestamp(timestamp: Long) {
        reminderTime = timestamp
    }

    /**
     * The check-up reminders as the JSON text that TestReminderUpdater writes.
     */
    override fun getSessionId(): String = checkUpReminders

    override fun setSessionId(sessionId: String) {
        checkUpReminders = sessionId
    }
}
