package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.common.lazyNone
import app.preferences2.PreferenceProperty
import app.settings.prefs.SettingsStore

internal class GamesPreferences(
    private val context: Context
) : SettingsStore {

    companion object {
        private const val preferencesName = "games_preferences"
    }

    /**
     * These are kept in their own file, and every key carries the flowers_chain_ prefix.
     */
    private val preferencesLazy = lazyNone { context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE) }
    private val preferences: SharedPreferences get() = preferencesLazy.value

    /**
     * Reads -1 until a result has been written.
     */
    override var result: Int by PreferenceProperty(preferences, "flowers_chain_result", -1)
    override var firstRun: Boolean by PreferenceProperty(preferences, "flowers_chain_first_run", true)
    /**
     * Sound, music and vibration all default to on when nothing has been stored yet.
     */
    override var soundOn: Boolean by PreferenceProperty(preferences, "flowers_chain_sound", true)
    override var musicOn: Boolean by PreferenceProperty(preferences, "flowers_chain_music", true)
    override var vibrationOn: Boolean by PreferenceProperty(preferences, "flowers_chain_vibration", true)
}
