package app.telemetry

import app.coroutine.Callback
import attributes.Attributes
import attributes.emptyAttributes
import kotlin.time.Duration

/**
 * Records elapsed time using seconds-based histograms.
 *
 * Converts the provided duration to seconds before recording.
 */
fun HistogramRecorder<Double>.recordSeconds(
    duration: Duration,
    attributes: Attributes = emptyAttributes(),
    callback: Callback? = null
) {
    // Convert nanoseconds -> seconds
    val seconds = duration.inWholeNanoseconds / 1_000_000_000.0
    // Example: 250 ms is 250_000_000 ns and records 0.25, because dividing by a Double keeps the
    // fraction.
    record(seconds, attributes, callback)
}
