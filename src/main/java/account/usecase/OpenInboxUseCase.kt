/*
 * Opens the device's email app by starting an ACTION_MAIN intent in the email category from an
 * activity supplied by the activity provider.
 */
package account.usecase

import activity.ActivityProvider
import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.first
import usecase.UseCase

class OpenInboxUseCase(private val activityProvider: ActivityProvider) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) {
        Intent(Intent.ACTION_MAIN).apply {
            // The email app starts in its own task rather than on this app's back stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }.also {
            // This suspends until the provider's flow emits, then uses only that first emission.
            activityProvider.activities()
                .first()
                .startActivity(it)
        }
    }
}
