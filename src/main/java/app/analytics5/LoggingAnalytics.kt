/*
 * Writes every analytics call to the logger under the "analytics_logger" tag; events print their
 * name and parameter map, and purchases get a "Log purchase" prefix.
 */
package app.analytics5

import analytics2.AnalyticsTracker
import logging.Logger

class LoggingAnalytics : AnalyticsTracker {

	override fun logEvent(eventName: String, params: Map<String, String>) {
		Logger.forTag("analytics_logger").log("$eventName $params")
	}

	override fun logPurchase(sku: String, price: Double, currencyCode: String) {
		Logger.forTag("analytics_logger").log("Log purchase $sku $price $currencyCode")
	}

	override fun logSimpleEvent(eventName: String) {
		Logger.forTag("analytics_logger").log(eventName)
	}
}
