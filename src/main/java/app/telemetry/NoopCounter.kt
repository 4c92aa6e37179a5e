/*
 * Provides a Counter that ignores every delta, attribute and callback. It records nothing and
 * never invokes the callback.
 */
package app.telemetry

import app.coroutine.Callback
import attributes.Attributes

internal object NoopCounter : Counter {
    override fun add(delta: Long, attributes: Attributes, callback: Callback?) {
        // No-op
    }
}
