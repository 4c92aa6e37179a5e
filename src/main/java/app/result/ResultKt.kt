package app.result

fun <T> Result<T>.getOrNull(): T? {
    return (this as? Result.Success)?.value
}

/**
 * A Success holding null also falls back to defaultValue, because ?: tests the value.
 */
fun <T> Result<T>.getOrDefault(defaultValue: T): T {
    return (this as? Result.Success)?.value ?: defaultValue
}
