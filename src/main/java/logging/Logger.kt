package logging

import timber.log.Timber

/**
 * The app's log, written through Timber; nothing is printed until a Timber tree is planted.
 */
object Logger {
    fun log(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun e(message: String) = Timber.e(message)

    fun d(error: Throwable, message: String) = Timber.d(error, message)

    fun error(error: Throwable, message: String) = Timber.e(error, message)

    fun logError(error: Throwable) = Timber.e(error)

    fun forTag(tag: String) = TaggedLogger(tag)

    fun tag(tag: String) = TaggedLogger(tag)

    /**
     * Writes under the given tag instead of the calling class's name.
     */
    class TaggedLogger(private val tag: String) {
        fun log(message: String) = Timber.tag(tag).d(message)

        fun d(message: String) = Timber.tag(tag).d(message)
    }
}

fun logDebug(message: String) = Logger.debug(message)
