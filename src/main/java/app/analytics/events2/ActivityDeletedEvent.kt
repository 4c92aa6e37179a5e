/*
 * Analytics event that supplies only its name, inheriting params unchanged from AnalyticsEvent.
 */
package app.analytics.events2

import analytics2.AnalyticsEvent

class ActivityDeletedEvent : AnalyticsEvent() {
	override val eventName = "activity_deleted"

	companion object
}
