/*
 * Event named new_activity_added whose only param is the new activity's name, fixed at
 * construction.
 */
package app.analytics.events2

import analytics2.AnalyticsEvent

class NewActivityAddedEvent(
    name: String,
) : AnalyticsEvent() {
    override val eventName = "new_activity_added"
    private val properties = mapOf(
        "name" to name,
    )
    override val params get() = properties

    companion object
}
