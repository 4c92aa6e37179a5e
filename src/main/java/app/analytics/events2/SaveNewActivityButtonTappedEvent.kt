/*
 * Tap event for saving a new activity; it declares only its name.
 */
package app.analytics.events2

import analytics2.AnalyticsEvent

class SaveNewActivityButtonTappedEvent : AnalyticsEvent() {
	override val eventName = "save_new_activity_button_tapped"

	companion object
}
