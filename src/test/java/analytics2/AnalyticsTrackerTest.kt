/*
 * Checks that CompositeAnalyticsTracker and EventWhitelistTracker pass events of three classes to
 * a tracker with their names and params, and drop names that are not on the list. RecordingTracker
 * keeps every call in order and stores null params for logSimpleEvent, so a test can tell the two
 * kinds of call apart.
 */
package analytics2

import analytics.events.LevelStartedEvent
import app.analytics.events2.ActivityDeletedEvent
import app.purchase.events.SellingScreenShownEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsTrackerTest {

    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<Pair<String, Map<String, String>?>>()
        override fun logEvent(eventName: String, params: Map<String, String>) {
            events += eventName to params
        }

        override fun logSimpleEvent(eventName: String) {
            events += eventName to null
        }
    }

    @Test
    fun eventsOfEveryStyleReachTheTrackersWithNameAndParams() {
        val recorder = RecordingTracker()
        // The whitelist names all three events, so none is dropped and only delivery is under
        // test.
        val tracker = CompositeAnalyticsTracker(
            listOf(EventWhitelistTracker(recorder, listOf("selling_screen_shown", "fc_level_started", "activity_deleted")))
        )

        tracker.trackEvent(SellingScreenShownEvent(source = "settings", name = "paywall"))
        tracker.trackEvent(LevelStartedEvent(level = "3", hearts = "2"))
        tracker.trackEvent(ActivityDeletedEvent())

        assertEquals("selling_screen_shown", recorder.events[0].first)
        assertEquals("paywall", recorder.events[0].second?.get("name"))
        assertEquals("fc_level_started" to mapOf("level" to "3", "hearts" to "2"), recorder.events[1])
        // ActivityDeletedEvent arrives through logSimpleEvent, hence the null params.
        assertEquals("activity_deleted" to null, recorder.events[2])
    }

    @Test
    fun eventsOffTheWhitelistAreDropped() {
        val recorder = RecordingTracker()
        // Only activity_deleted is allowed, so the selling screen event never reaches the
        // recorder.
        EventWhitelistTracker(recorder, listOf("activity_deleted")).trackEvent(SellingScreenShownEvent(source = "settings", name = "paywall"))
        assertEquals(emptyList<Any>(), recorder.events)
    }
}
