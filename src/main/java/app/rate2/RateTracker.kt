/*
 * Sends rate-dialog analytics: one event when the prompt is shown and one when it closes, carrying
 * the reason, source and counter.
 */
package app.rate2

import analytics2.AnalyticsTracker
import app.analytics.popups.RateDialogClosedEvent
import app.analytics.popups.RatePromptedEvent
import com.jalnenex.breeze.rate.analytics.entity.RateCloseReason
import java.util.Locale

class RateTracker(
    private val analytics: AnalyticsTracker,
) {
    fun trackRateClosed(
        reason: RateCloseReason,
        source: String,
        counter: Int,
    ) {
        // Locale.UK keeps the lowercased reason name the same whatever the device locale is.
        analytics.trackEvent(
            RateDialogClosedEvent(
                action = reason.name.lowercase(Locale.UK),
                loop = source,
                counter = counter.toString(),
            ),
        )
    }

    fun trackRatePrompted() {
        analytics.trackEvent(RatePromptedEvent())
    }
}
