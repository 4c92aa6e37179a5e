/*
 * Wraps another AnalyticsTracker and adds a "session" parameter from the SessionProvider to every
 * event before passing it on. Purchases go through unchanged. Simple events become full events
 * whose only parameter is the session.
 */
package app.analytics5

import analytics2.AnalyticsTracker
import app.common.lazyNone
import app.result.SessionProvider

class SessionAnalytics(private val wrappedAnalytics: AnalyticsTracker, private val sessionProvider: SessionProvider) : AnalyticsTracker {

	private val sessionId: String by lazyNone { sessionProvider.getSessionId().toString() }

	override fun logEvent(eventName: String, params: Map<String, String>) {
		// Copying the map leaves the caller's map untouched; any "session" key the caller supplied
		// is overwritten.
		val map = params.toMutableMap()
		map["session"] = sessionId
		wrappedAnalytics.logEvent(eventName, map)
	}

	override fun logPurchase(sku: String, price: Double, currencyCode: String) {
		wrappedAnalytics.logPurchase(sku, price, currencyCode)
	}

	override fun logSimpleEvent(eventName: String) {
		wrappedAnalytics.logEvent(eventName, mapOf("session" to sessionId))
	}

}
