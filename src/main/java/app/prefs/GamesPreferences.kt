/*
 * Stores the flowers chain game's result, first-run flag and sound, music and vibration toggles in
 * a private games_preferences file, and exposes them through the SettingsStore interface. Each
 * getter and setter pair of the interface reads or writes exactly one of these fields, under a
 * different name: font size maps to result, vibration to firstRun, notifications to sound,
 * analytics to music and dark theme to vibration.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.common.lazyNone
import app.preferences2.PreferenceProperty
import app.settings.prefs.SettingsStore

class GamesPreferences(
    private val context: Context
) : SettingsStore {

    companion object {
        private const val preferencesName = "games_preferences"
    }

    private val preferencesLazy = lazyNone { context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE) }
    private val preferences: SharedPreferences get() = preferencesLazy.value

    var result: Int by PreferenceProperty(preferences, "flowers_chain_result", -1)
    var firstRun: Boolean by PreferenceProperty(preferences, "flowers_chain_first_run", true)
    var sound: Boolean by PreferenceProperty(preferences, "flowers_chain_sound", true)
    var music: Boolean by PreferenceProperty(preferences, "flowers_chain_music", true)
    var vibration: Boolean by PreferenceProperty(preferences, "flowers_chain_vibration", true)

    /**
     * The best level reached, -1 before the first finished game.
     */
    override fun getFontSize(): Int = result

    override fun setFontSize(size: Int) {
        result = size
    }

    /**
     * The tutorial round is played until the first game turns this off.
     */
    override fun isVibrationEnabled(): Boolean = firstRun

    override fun setVibrationEnabled(enabled: Boolean) {
        firstRun = enabled
    }

    override fun isNotificationsEnabled(): Boolean = sound

    override fun setNotificationsEnabled(enabled: Boolean) {
        sound = enabled
    }

    override fun isAnalyticsEnabled(): Boolean = music

    override fun setAnalyticsEnabled(enabled: Boolean) {
        music = enabled
    }

    /**
     * isDarkTheme reads the vibration key, not a theme; the SettingsStore vibration methods use
     * firstRun instead.
     */
    override fun isDarkTheme(): Boolean = vibration

    override fun setDarkTheme(enabled: Boolean) {
        vibration = enabled
    }
}
