/*
 * Turns offer and test screen actions into analytics events. Each method builds one event from its
 * arguments and passes it straight to the injected AnalyticsTracker through trackEvent. No state
 * is kept between calls, and the methods may be called in any order.
 */
package app.analytics.offer

import com.jalnenex.breeze.insights.analytics.entity.TestOfferClose
import analytics2.AnalyticsTracker
import app.analytics.events.TestOfferClosedEvent
import app.analytics.events.TestOfferOpenedEvent
import app.analytics.events.TestRecOpenedEvent
import app.analytics.events.ErrorReportSentEvent

class OfferTracker(private val analytics: AnalyticsTracker) {

    fun logTestResult(testName: String, testResult: String, title: String, source: String) {
        analytics.trackEvent(
            TestRecOpenedEvent(
                testName,
                testResult,
                title,
                source,
            )
        )
    }

    fun logOfferClose(reason: TestOfferClose) {
        analytics.trackEvent(
            TestOfferClosedEvent(reason)
        )
    }

    fun logTestOfferOpened() {
        analytics.trackEvent(
            TestOfferOpenedEvent()
        )
    }

    /**
     * Feedback is sent as an ErrorReportSentEvent that carries type and text unchanged.
     */
    fun logFeedback(type: String, text: String) {
        analytics.trackEvent(
            ErrorReportSentEvent(type, text)
        )
    }
}
