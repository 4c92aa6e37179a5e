/*
 * Models an outcome as Success holding a value, Error holding an exception, or the single Loading
 * object; covariance lets Error and Loading stand for any Result type.
 */
package app.result

sealed class Result<out R> {

    data class Success<out T>(val value: T) : Result<T>() {
        override fun toString(): String = "Success(data=$value)"

        val data: T get() = value
    }

    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$value]"
        is Error -> "Error[exception=$exception]"
        Loading -> "Loading"
    }

    object Loading : Result<Nothing>()
}
