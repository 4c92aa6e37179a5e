package events

import analytics2.AnalyticsEvent

/**
 * A sponsored placement was shown; [place] is the placement name in lower case.
 */
class PlaceEvent(place: String) : AnalyticsEvent() {
    override val eventName: String = "sponsored_placement_shown"
    override val parameters: Map<String, String> = mapOf("placement" to place)
}
