/*
 * Builds the exit_pressed analytics event, recording the given source as the string from its name
 * property.
 */
package analytics.events

import analytics2.AnalyticsEvent
import com.jalnenex.breeze.talsaro.analytics.entity.SourceType

class ExitPressedEvent(
    source: SourceType
) : AnalyticsEvent() {

    override val name = "exit_pressed"

    override val params = mapOf(
        "source" to source.name
    )
}
