/*
 * Asks the store's in-app review service for a review prompt and shows it over the current
 * activity, suspending the caller until the launched prompt's task completes. rate() first waits
 * for an activity from the provider, then hands it to requestReview.
 */
package app.rate

import android.app.Activity
import android.content.Context
import app.activity.ActivityProvider
import app.result.RateRequester
import app.rate.StoreReviewManagerFactory as ReviewManagerFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class RateManager(
    private val context: Context,
    private val activityProvider: ActivityProvider
) : RateRequester {
    /**
     * Runs on the main dispatcher, so the review manager is created and its tasks are started
     * there. The result comes back only through the task listeners.
     */
    private suspend fun requestReview(activity: Activity) = withContext(Dispatchers.Main) {
        val manager = ReviewManagerFactory.create(context)
        val flow = manager.requestReviewFlow()
        // Turns the two task callbacks into one suspension. A failed launch cancels the coroutine,
        // and launch completion resumes it with Unit.
        suspendCancellableCoroutine<Unit> { continuation ->
            flow.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    val reviewInfo = request.result
                    manager.launchReviewFlow(activity, reviewInfo)
                        .addOnFailureListener { exception ->
                            continuation.cancel()
                        }
                        .addOnCompleteListener {
                            continuation.resume(Unit)
                        }
                } else {
                    // The review flow could not be requested, so the waiting coroutine is cancelled.
                    continuation.cancel()
                }
            }
        }
    }

    override suspend fun rate() {
        // Suspends until the activity flow emits one activity. Only that first activity is used.
        requestReview(activityProvider.activityFlow().first())
    }
}
