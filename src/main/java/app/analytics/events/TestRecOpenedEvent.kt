/*
 * Builds the test_rec_opened event from four strings, each passed unchanged under its own
 * snake_case parameter key.
 */
package app.analytics.events

import analytics2.AnalyticsEvent

class TestRecOpenedEvent(
    testName: String,
    testResult: String,
    title: String,
    source: String
) : AnalyticsEvent() {
    override val eventName: String = "test_rec_opened"
    override val parameters: Map<String, String> = mapOf(
        "test_name" to testName,
        "test_result" to testResult,
        "title" to title,
        "source" to source
    )
}
