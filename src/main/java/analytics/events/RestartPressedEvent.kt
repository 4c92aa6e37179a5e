/*
 * Builds the restart_pressed analytics event, recording the given source as the string from its
 * name property.
 */
package analytics.events

import analytics2.AnalyticsEvent
import com.jalnenex.breeze.talsaro.analytics.entity.SourceType

class RestartPressedEvent(
    source: SourceType
) : AnalyticsEvent() {

    override val name = "restart_pressed"

    override val params = mapOf(
        "source" to source.name
    )
}
