package analyticsevents

import analytics2.AnalyticsEvent

/**
 * The app was shared; [source] names the place it was shared from.
 */
class SourceEvent(source: String) : AnalyticsEvent() {
    override val eventName: String = "share_app"
    override val parameters: Map<String, String> = mapOf("source" to source)
}
