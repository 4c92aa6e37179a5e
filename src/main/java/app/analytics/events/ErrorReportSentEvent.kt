/*
 * Builds the error_report_sent event, where type is sent under report_type and the step argument
 * under report_text.
 */
package app.analytics.events

import analytics2.AnalyticsEvent

class ErrorReportSentEvent(type: String, step: String) : AnalyticsEvent() {
    override val eventName: String = "error_report_sent"
    override val parameters: Map<String, String> = mapOf(
        "report_type" to type,
        "report_text" to step
    )
}
