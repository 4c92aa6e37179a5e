package app.reminder

import android.app.Application
import app.prefs.ReminderPreferences
import app.reminders.AlarmScheduler
import com.jalnenex.breeze.receivers.AlarmReceiver
import com.jalnenex.breeze.receivers.BootReceiver
import dagger.hilt.internal.GeneratedComponentManager
import di.AlarmReceiverEntryPoint
import di.BootReceiverEntryPoint

/**
 * The application for the reminder tests: its component fills the receivers' fields the way the
 * settings graph does, so Hilt_AlarmReceiver and Hilt_BootReceiver inject through it.
 */
class ReminderTestApplication : Application(), GeneratedComponentManager<Any> {

    private val component = object : AlarmReceiverEntryPoint, BootReceiverEntryPoint {
        override fun injectAlarmReceiver(receiver: AlarmReceiver) {
            receiver.reminderPreferences = ReminderPreferences(this@ReminderTestApplication)
        }

        override fun injectBootReceiver(receiver: BootReceiver) {
            receiver.reminderPreferences = ReminderPreferences(this@ReminderTestApplication)
            receiver.alarmHelper = AlarmScheduler(this@ReminderTestApplication)
        }
    }

    override fun generatedComponent(): Any = component
}
