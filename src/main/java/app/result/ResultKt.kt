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

/** The same as [Result.getOrDefault], for callers that pass the result first. */
@JvmName("getOrDefaultOf")
fun <T> getOrDefault(result: Result<T>, defaultValue: T): T = result.getOrDefault(defaultValue)
