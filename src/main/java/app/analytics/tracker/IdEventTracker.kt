package app.analytics.tracker

import analytics2.AnalyticsTracker
import app.analytics.events2.DeleteEntryButtonTappedEvent
import app.analytics.events2.MoodEntryDeletedEvent
import app.analytics.events2.MoodEntryEditButtonTappedEvent
import app.analytics.events2.MoodEntryOpenedEvent

/**
 * Sends the events of one mood entry, by its id: opened ([logRemove], sent when the details page
 * opens), delete tapped ([logSelect]), deleted ([logUpdate]) and edit tapped ([logDelete], sent when
 * the details page closes for the editor).
 */
class IdEventTracker(private val analytics: AnalyticsTracker) {

    fun logRemove(id: String) = analytics.trackEvent(MoodEntryOpenedEvent(id))

    fun logSelect(id: String) = analytics.trackEvent(DeleteEntryButtonTappedEvent(id))

    fun logUpdate(id: String) = analytics.trackEvent(MoodEntryDeletedEvent(id))

    fun logDelete(id: String) = analytics.trackEvent(MoodEntryEditButtonTappedEvent(id))
}
