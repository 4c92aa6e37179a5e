/*
 * Builds and posts a reminder notification when an alarm broadcast arrives. An intent carrying a
 * "check_up_alarm" string extra gets the fixed heavy-thought title and text. Any other alarm picks
 * one of five title and body pairs by day of month. The channel is created before every post, and
 * a null context or null intent makes the receiver do nothing.
 */
package com.jalnenex.breeze.receivers

import android.content.Context
import android.content.Intent
import com.jalnenex.breeze.R
import dagger.hilt.android.AndroidEntryPoint
import app.notifications.NotificationHelper
import app.session.SessionStore
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class AlarmReceiver : Hilt_AlarmReceiver() {

    @Inject
    lateinit var reminderPreferences: SessionStore

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent != null && context != null) {
            // Only the presence of the extra matters; its value is never read.
            val isCheckUpAlarm = intent.getStringExtra("check_up_alarm") != null

            NotificationHelper.instance.createChannel(context = context, "Reminders")

            val titleRes = listOf(
                R.string.alarm_notification_title1,
                R.string.alarm_notification_title2,
                R.string.alarm_notification_title3,
                R.string.alarm_notification_title4,
                R.string.alarm_notification_title5
            )

            val contentRes = listOf(
                R.string.alarm_notification_body1,
                R.string.alarm_notification_body2,
                R.string.alarm_notification_body3,
                R.string.alarm_notification_body4,
                R.string.alarm_notification_body5
            )

            // Rotates the reminder text by day of the month
            val index =
                GregorianCalendar.getInstance(Locale.getDefault())
                    .get(Calendar.DAY_OF_MONTH) % titleRes.size

            // Title and body share one index, so each pair stays matched: on the 31st, 31 % 5 = 1
            // selects title2 and body2, while days 5, 10, 15, 20, 25 and 30 select the first pair.
            val title = context.getString(
                if (isCheckUpAlarm) R.string.heavy_thought_reminder_title
                else titleRes[index]
            )
            val text = context.getString(
                if (isCheckUpAlarm) R.string.heavy_thought_reminder_notification_text
                else contentRes[index]
            )

            // Separate ids let a check-up notification and a daily one sit side by side instead of
            // replacing each other; autoCancy is true only for the check-up one.
            NotificationHelper.instance.showNotification(
                context = context,
                title,
                text,
                notificationId = if (isCheckUpAlarm) 1025 else 1024,
                autoCancy = isCheckUpAlarm,
                intentRequest = if (isCheckUpAlarm) 1 else 0
            )
        }
    }
}
