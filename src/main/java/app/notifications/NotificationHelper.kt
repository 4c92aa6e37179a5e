package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Posts the app's local notifications. Tapping one opens the app's launcher activity (MainActivity)
 * with the extras it reads: "notification_id", and "check_up_notification" for a check-up reminder.
 */
class NotificationHelper private constructor() {

    companion object {
        val instance = NotificationHelper()
    }

    /**
     * Creates the channel [name] (its id is the same text), so the user can turn it off on its own;
     * creating an existing channel changes nothing.
     */
    fun createChannel(context: Context, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    /**
     * Posts [title] and [text] under [notificationId] on the "Reminders" channel; [intentRequest]
     * keeps the open intents of different reminders apart. Only an auto-cancelled notification is a
     * check-up reminder.
     */
    @android.annotation.SuppressLint("MissingPermission")
    fun showNotification(
        context: Context,
        title: String,
        text: String,
        notificationId: Int,
        autoCancy: Boolean,
        intentRequest: Int
    ) {
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("notification_id", notificationId)
            .putExtra("check_up_notification", autoCancy)
        val pendingIntent = PendingIntent.getActivity(
            context,
            intentRequest,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "Reminders")
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(autoCancy)
            .build()
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
