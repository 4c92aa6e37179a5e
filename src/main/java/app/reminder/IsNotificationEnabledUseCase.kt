/*
 * Reports whether notifications for the channel whose id is passed in can reach the user. The
 * app-wide notification switch is checked first, and if it is off the result is false. From
 * Android O onward the matching channel's importance then decides, where IMPORTANCE_NONE means
 * off. Every outcome is logged.
 */
package app.reminder

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.logging.Logger
import usecase.UseCase

class IsNotificationEnabledUseCase(private val context: Context) : UseCase<String, Boolean>() {
    private val notificationManager = NotificationManagerCompat.from(context)

    override suspend fun run(param: String): Boolean {
        // Channels exist only from Android O, so the dump of channel names and importances is
        // skipped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.notificationChannels.forEach {
                Logger.log("Notification channel ${it.name} ${it.importance}")
            }
        }

        val notificationManagerEnabled = notificationManager.areNotificationsEnabled()
        if (!notificationManagerEnabled) {
            return false.also {
                Logger.log("Notification enabled = $it")
            }
        }
        // A channel that does not exist yet counts as enabled
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.notificationChannels
                .find { it.id == param }
                ?.importance
                ?.let { it != NotificationManager.IMPORTANCE_NONE } ?: true
        } else {
            // Before O there are no channels, so the app-wide check above is the whole answer.
            true
        }.also {
            Logger.log("Notification enabled = $it")
        }
    }
}
