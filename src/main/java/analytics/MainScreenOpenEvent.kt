/*
 * Analytics event sending a shortened tab name when the main screen opens.
 */
package analytics

import analytics2.AnalyticsEvent

class MainScreenOpenEvent(tabName: String) : AnalyticsEvent() {

    override val eventName: String = "main_screen_open"

    /**
     * Only text before the first underscore is sent: "news_2" becomes "news".
     */
    override val parameters: Map<String, String> = mapOf(
        "name" to tabName.substringBefore("_")
    )
}
