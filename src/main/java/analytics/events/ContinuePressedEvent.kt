/*
 * Defines the continue-pressed analytics event, which is sent by its name alone.
 */
package analytics.events

import analytics2.AnalyticsEvent

class ContinuePressedEvent : AnalyticsEvent() {

    override val name = "continue_pressed"
}
