/*
 * Provides a shared do-nothing callback and an unsynchronized lazy delegate for single-thread use.
 */
package app.common

@get:JvmName("noOpActionValue") val noOpAction: () -> Unit = {}

fun getNoOpAction(): () -> Unit {
    return noOpAction
}

fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
