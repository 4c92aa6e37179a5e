/*
 * Provides a HistogramRecorder<Double> that drops every value and never invokes the callback.
 * Calls to recordSeconds on it therefore also have no effect.
 */
package app.telemetry

import app.coroutine.Callback
import attributes.Attributes

internal object NoopHistogramRecorder : HistogramRecorder<Double> {
    override fun record(value: Double, attributes: Attributes, callback: Callback?) {
        // No-op
    }
}
