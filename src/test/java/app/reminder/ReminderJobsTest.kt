/*
 * Checks the reminder alarms end to end under Robolectric. Alarms are set through the settings
 * view model, the test reminder updater or a boot broadcast, then fired by sending their
 * PendingIntent so the receiving code posts notifications. The shadow AlarmManager and
 * NotificationManager record what was scheduled and posted, and triggers are compared by local
 * hour and minute only. Each test writes the reminder preferences first, because the scheduling
 * reads them.
 */
package app.reminder

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.prefs.ReminderPreferences
import app.reminders.AlarmScheduler
import app.settings.settingsViewModel
import app.settings.waitUntil
import com.jalnenex.breeze.R
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReminderJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val reminders = ReminderPreferences(context)
    private val scheduler = AlarmScheduler(context)

    private fun settingsViewModel() = settingsViewModel(context)

    /**
     * Reduces an epoch-millisecond time to its local hour and minute, so triggers on any day
     * compare equal. For example, a trigger at 07:30 tomorrow gives 7 to 30.
     */
    private fun Long.hourAndMinute() = Calendar.getInstance().apply { timeInMillis = this@hourAndMinute }
        .let { it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE) }

    /** Sends the alarm's PendingIntent as Android does; the manifest's AlarmReceiver takes it. */
    private fun fire(alarm: org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm) {
        alarm.operation!!.send()
        // Idling lets the broadcast be delivered and the notification be posted before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dailyReminderIsSetFromSettingsAndPostsItsNotification() {
        // Starts with the reminder off, so the toggle below is what schedules the alarm.
        reminders.reminderEnabled = false
        val viewModel = settingsViewModel()
        // Waits for the view model to read the saved time; 00:00 is treated as not yet loaded.
        waitUntil { viewModel.reminderTime.value.hour != 0 || viewModel.reminderTime.value.minute != 0 }

        viewModel.onReminderToggle(true)
        waitUntil { alarms.scheduledAlarms.isNotEmpty() }
        val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 30) }.time
        viewModel.onSetTimeClick(time)
        // Setting 07:30 must replace the existing alarm rather than add a second one, hence a
        // single alarm at the new time.
        waitUntil { alarms.scheduledAlarms.size == 1 && alarms.scheduledAlarms[0].triggerAtTime.hourAndMinute() == (7 to 30) }

        assertTrue(reminders.reminderEnabled)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        fire(alarm)
        // 1024 is the daily reminder's notification id; the check-up reminder below uses 1025.
        val notification = notifications.getNotification(1024)
        assertEquals("Reminders", notification.channelId)
        val titles = listOf(
            R.string.alarm_notification_title1, R.string.alarm_notification_title2, R.string.alarm_notification_title3,
            R.string.alarm_notification_title4, R.string.alarm_notification_title5
        ).map(context::getString)
        // The title is picked from five strings, so the test checks membership only.
        assertTrue(notification.extras.getString("android.title") in titles)
        assertEquals("Reminders", notifications.notificationChannels.single().id)
    }

    @Test
    fun checkUpReminderFiresItsOwnNotificationThatOpensTheAppAsACheckUp() = runBlocking {
        val date = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time
        // Enabling a check-up for t7 a month ahead schedules one alarm at 13:00, whatever the
        // current time of day.
        TestReminderUpdater(reminders, scheduler)(TestReminderUpdater.Param("t7", true, date))

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(13 to 0, alarm.triggerAtTime.hourAndMinute())
        assertEquals(true, TestReminderEnabledUseCase(reminders)("t7").let { (it as app.result.Result.Success).value })

        fire(alarm)
        val notification = notifications.getNotification(1025)
        assertEquals(context.getString(R.string.heavy_thought_reminder_title), notification.extras.getString("android.title"))
        // The content intent marks the launch as a check-up and carries the notification's own id.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(true, opened.getBooleanExtra("check_up_notification", false))
        assertEquals(1025, opened.getIntExtra("notification_id", -1))
        // Firing the check-up alarm must not also post the daily reminder.
        assertEquals(null, notifications.getNotification(1024))

        // Disabling the same test id cancels its alarm, leaving none scheduled.
        TestReminderUpdater(reminders, scheduler)(TestReminderUpdater.Param("t7", false, date))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun bootSetsTheDailyAndTheEnabledCheckUpAlarmsAgain() {
        val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 21); set(Calendar.MINUTE, 15) }.time
        reminders.reminderEnabled = true
        reminders.reminderTime = time.time
        val checkUp = Date(System.currentTimeMillis() + 86_400_000L * 30)
        // Check-up reminders are stored as a JSON map from test id to an enabled flag and a date
        // in milliseconds, both written as strings.
        reminders.checkUpReminders = Gson().toJson(
            mapOf(
                "t1" to mapOf("enabled" to "true", "date" to checkUp.time.toString()),
                "t2" to mapOf("enabled" to "false", "date" to checkUp.time.toString()),
            )
        )

        // A boot broadcast makes the app set its alarms again from these stored preferences.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        // The daily alarm carries no check_up_alarm extra, so it shows as null. A check-up alarm
        // carries the hash code of its test id as a string.
        val set = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getStringExtra("check_up_alarm") to it.triggerAtTime.hourAndMinute() }
        // Only t1 is enabled, so t2 gets no alarm and exactly two alarms remain.
        assertEquals(setOf(null to (21 to 15), "t1".hashCode().toString() to (13 to 0)), set.toSet())
    }
}
