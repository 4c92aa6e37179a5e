/*
 * Builds a plain-text send intent, wraps it in a system chooser and starts it from the current
 * activity. After a fixed delay it broadcasts a daily-task completion of type SHARE_APP.
 */
package app.share

import android.content.Intent
import app.usecase.SendDailyTaskBroadcastUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import logging.Logger
import app.activity.ActivityProvider
import usecase.UseCase

class ShareTextUseCase(
    private val activityProvider: ActivityProvider,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase
)
    : UseCase<String, Unit>() {
    override suspend fun execute(params: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Intent.EXTRA_TEXT, params)
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        Logger.log("start share activity ")
        // first() suspends until the provider emits an activity.
        val currentActivity = activityProvider
            .activity()
            .first()

        currentActivity.startActivity(shareIntent)

        // The wait is a fixed 2000 ms. Completion is reported whether or not the user actually
        // shared anything.
        delay(2000L)

        notifyDailyTaskCompletedUseCase.invoke(
            SendDailyTaskBroadcastUseCase.Param(
                type = "SHARE_APP"
            )
        )

    }
}
