package app.analytics.tracker

import analytics2.AnalyticsTracker
import app.analytics.events2.AddPhotoButtonTappedEvent

/**
 * Sends the mood editor's add-photo tap.
 */
class SessionTracker(private val analytics: AnalyticsTracker) {

    fun logSessionStart() = analytics.trackEvent(AddPhotoButtonTappedEvent())
}
