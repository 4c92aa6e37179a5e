/*
 * Implements a Meter whose factory methods ignore the name, description and unit. They hand back
 * shared no-op singletons, so the same instrument is returned for every name.
 */
package app.telemetry

internal object NoopMeter : Meter {
    override fun counter(name: String, description: String?, unit: String?): Counter = NoopCounter

    override fun histogram(name: String, description: String?, unit: String?): HistogramRecorder<Double> = NoopHistogramRecorder

    /**
     * The callback is neither stored nor called, so no observable measurement is ever produced.
     */
    override fun observableGauge(
        name: String,
        callback: (ObservableMeasurement<Long>) -> Unit,
        description: String?,
        unit: String?
    ): ObservableGauge = NoopObservableGauge
}
