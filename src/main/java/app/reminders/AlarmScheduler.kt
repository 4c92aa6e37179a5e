package app.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.session.SessionWriter
import com.jalnenex.breeze.receivers.AlarmReceiver
import java.util.Calendar
import java.util.Date

/**
 * A class responsible for scheduling alarms for different purposes using the AlarmManager.
 */
class AlarmScheduler(
  private val context: Context
): SessionWriter {

  private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

  /**
   * Creates a PendingIntent for the alarm.
   * @param cancel Whether an existing PendingIntent should be canceled (only below Android M).
   * @param alarmCode The unique code for the alarm.
   * @return A PendingIntent for the specified alarm.
   */
  private fun createPendingIntent(cancel: Boolean = false, alarmCode: Int = 0): PendingIntent {
    val intent = Intent(context, AlarmReceiver::class.java)
    // Code 0 marks the daily reminder and carries no extra. A test id whose hashCode is 0
    // therefore builds the same intent as the daily alarm.
    if (alarmCode != 0) {
      intent.putExtra("check_up_alarm", alarmCode.toString())
    }

    // From M on, only FLAG_IMMUTABLE is passed and the cancel argument has no effect.
    val pendingIntentFlag =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE
      else if (cancel) PendingIntent.FLAG_CANCEL_CURRENT
      else PendingIntent.FLAG_UPDATE_CURRENT

    return PendingIntent.getBroadcast(
      context,
      alarmCode,
      intent,
      pendingIntentFlag
    )
  }

  /**
   * Cancels the alarm of a given test.
   * @param testId The id of the test associated with the alarm.
   */
  override fun setToken(testId: String) {
    // Cancelling matches on request code and intent, so reusing the test id's hashCode finds the
    // alarm set in setExpiry.
    val pendingIntent = createPendingIntent(true, testId.hashCode())
    alarmManager.cancel(pendingIntent)
  }

  /**
   * Sets a daily repeating alarm at the specified hour and minute.
   * @param hour The hour for the alarm.
   * @param minute The minute for the alarm.
   */
  override fun setProgress(hour: Int, minute: Int) {
    val pendingIntent = createPendingIntent()

    // If today's time has already passed, the first trigger is in the past and fires soon after.
    // Later repeats are inexact.
    val calendar: Calendar =
      Calendar.getInstance()
        .apply {
          time = Date()
          set(Calendar.HOUR_OF_DAY, hour)
          set(Calendar.MINUTE, minute)
          set(Calendar.SECOND, 0)
        }

    alarmManager.setInexactRepeating(
      AlarmManager.RTC_WAKEUP,
      calendar.timeInMillis,
      AlarmManager.INTERVAL_DAY,
      pendingIntent
    )
  }

  /**
   * Sets an alarm for a test at 1:00 PM on the specified date.
   * @param testId The id of the test associated with the alarm.
   * @param date The date for the alarm.
   */
  override fun setExpiry(testId: String, date: Date) {
    val pendingIntent = createPendingIntent(alarmCode = testId.hashCode())

    // The alarm falls at 13:00 on the given date in the default time zone. Milliseconds are not
    // reset and carry over from the date.
    val calendar: Calendar =
      Calendar.getInstance()
        .apply {
          time = date
          set(Calendar.HOUR_OF_DAY, 13)
          set(Calendar.MINUTE, 0)
          set(Calendar.SECOND, 0)
        }

    alarmManager.set(
      AlarmManager.RTC_WAKEUP,
      calendar.timeInMillis,
      pendingIntent
    )
  }

  /**
   * Cancels the daily repeating alarm.
   */
  override fun cancel() {
    // This matches the daily alarm only: request code 0 with no extra.
    alarmManager.cancel(createPendingIntent(true))
  }

}
