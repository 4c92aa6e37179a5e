package app.result

/**
 * The number of the current app session. PreferenceValueProvider implements it over the session
 * counter of AppPreferences, which it advances once when it is created.
 */
interface SessionProvider {
    fun getStoredValue(): Int

    fun currentSession(): Int = getStoredValue()

    fun sessionCount(): Int = getStoredValue()

    fun getSessionId(): Int = getStoredValue()
}
