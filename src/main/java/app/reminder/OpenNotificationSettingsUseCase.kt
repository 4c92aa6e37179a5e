/*
 * Sends the user to grant or adjust notification access for a channel, acting through the first
 * activity the activity provider emits. On Android 13 and later it only requests the
 * POST_NOTIFICATIONS permission, and only while that permission is denied; the channel id goes
 * unused there. On older versions it opens the system notification settings screen. From Android O
 * that screen points at the given channel; before O it points at the whole app.
 */
package app.reminder

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.activity.ActivityProvider
import kotlinx.coroutines.flow.first
import usecase.UseCase

class OpenNotificationSettingsUseCase(
    private val context: Context,
    private val activityProvider: ActivityProvider
) : UseCase<String, Unit>() {
    override suspend fun run(param: String) {
        // Suspends until an activity is available, because both the permission request and the
        // activity launch need one.
        val st = activityProvider.activityFlow().first()
        val version = Build.VERSION.SDK_INT
        if (version >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    st,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_DENIED
            ) ActivityCompat.requestPermissions(
                st, arrayOf("android.permission.POST_NOTIFICATIONS"), 1
            )

        } else {
            val intent = if (version >= Build.VERSION_CODES.O) {
                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    .putExtra("android.provider.extra.CHANNEL_ID", param)
            } else {
                // Before O the settings screen reads the app_package and app_uid extras instead of
                // the provider extras.
                Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
            }
            st.startActivity(intent)
        }
    }
}
