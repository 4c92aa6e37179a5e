/*
 * Logs a "start_session" event with the device's current local time, formatted as year-month-day
 * and 24-hour hours:minutes:seconds.
 */
package app.analytics5

import analytics2.AnalyticsTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SessionStartTracker(private val analytics: AnalyticsTracker) {
	fun logSessionStart() {
		val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
		val deviceTime: String = sdf.format(Date())
		analytics.logEvent("start_session", mapOf("device_time" to deviceTime))
	}
}
