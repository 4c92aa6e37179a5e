package app.analytics.tracker

import analytics2.AnalyticsTracker
import app.analytics.events2.ActivityDeletedEvent
import app.analytics.events2.NewActivityAddedEvent
import app.analytics.events2.SaveNewActivityButtonTappedEvent

/**
 * Sends the custom-activity events of the mood editor: the save button tapped ([logStart]), the
 * activity added ([logActivityCreated]) and an activity deleted ([logEnd]).
 */
class ScreenTracker(private val analytics: AnalyticsTracker) {

    fun logStart() = analytics.trackEvent(SaveNewActivityButtonTappedEvent())

    fun logActivityCreated(name: String) = analytics.trackEvent(NewActivityAddedEvent(name))

    fun logEnd() = analytics.trackEvent(ActivityDeletedEvent())
}
