/*
 * Turns app actions into typed analytics events and passes each one to the wrapped
 * analytics2.AnalyticsTracker through trackEvent. Every method builds exactly one event, sends it
 * at once, and keeps no state between calls.
 */
package app.analytics9

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import analyticsevents.ConsentEvent
import analyticsevents.PasscodeChangeEvent
import analyticsevents.SourceEvent
import analyticsevents.StartEvent
import analyticsevents.SwitchEvent
import analyticsevents.TimeRangeEvent

class AnalyticsTracker(private val analytics: analytics2.AnalyticsTracker) {
  fun trackConsent(consent: Boolean) {
    analytics.trackEvent(ConsentEvent(consent))
  }

  fun trackTimeRange(from: Date, to: Date) {
    // HH is the 24-hour clock, so 2:05 PM becomes "14:05" and the date part is dropped; a fresh
    // formatter per call means no instance is shared between calls.
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    analytics.trackEvent(TimeRangeEvent(timeFormat.format(from), timeFormat.format(to)))
  }

  fun trackStart() {
    analytics.trackEvent(StartEvent())
  }

  fun trackSwitch(enabled: Boolean) {
    analytics.trackEvent(SwitchEvent(enabled))
  }

  fun trackPasscodeChange() {
    analytics.trackEvent(PasscodeChangeEvent())
  }

  fun trackSource(source: String) {
    analytics.trackEvent(SourceEvent(source))
  }
}
