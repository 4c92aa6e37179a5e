/*
 * Shared base for mood-entry events that gives every subclass a params map of id and source.
 */
package app.analytics.events2

import analytics2.AnalyticsEvent

abstract class MoodEventBase(
    id: String,
    source: String
): AnalyticsEvent() {
    
    private val properties = mapOf(
        "id" to id,
        "source" to source,
    )
    
    override val params = properties
}
