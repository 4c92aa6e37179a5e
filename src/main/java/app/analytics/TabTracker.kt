/*
 * Forwards tab names to the analytics tracker, as a main screen open event or a tab selected
 * event.
 */
package app.analytics

import analytics.MainScreenOpenEvent
import analytics.TabSelectedEvent
import analytics2.AnalyticsTracker

class TabTracker(private val analytics: AnalyticsTracker) {

    fun trackTabOpened(tabName: String) {
        analytics.trackEvent(MainScreenOpenEvent(tabName))
    }

    fun trackTabSelected(tabName: String) {
        analytics.trackEvent(TabSelectedEvent(tabName))
    }
}
