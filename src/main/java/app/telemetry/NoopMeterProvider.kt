/*
 * Provides a MeterProvider that returns the same NoopMeter for every scope string, so every
 * instrument obtained through it does nothing.
 */
package app.telemetry

internal object NoopMeterProvider : MeterProvider {
    override fun meter(scope: String): Meter = NoopMeter
}
