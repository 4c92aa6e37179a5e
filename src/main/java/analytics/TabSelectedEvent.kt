/*
 * Analytics event recording a tab selection under a shortened title.
 */
package analytics

import analytics2.AnalyticsEvent

class TabSelectedEvent(tab: String) : AnalyticsEvent() {

    override val eventName: String = "tab_selected"

    /**
     * The underscore cut: "a_b" gives "a", and text with no underscore is sent whole.
     */
    override val parameters: Map<String, String> = mapOf(
        "tab_title" to tab.substringBefore("_")
    )
}
