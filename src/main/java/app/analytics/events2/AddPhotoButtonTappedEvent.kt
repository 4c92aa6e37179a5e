/*
 * Photo-button tap event; it declares only its name and no params.
 */
package app.analytics.events2

import analytics2.AnalyticsEvent

class AddPhotoButtonTappedEvent : AnalyticsEvent() {
	override val eventName = "add_photo_button_tapped"

	companion object
}
