/*
 * Persists two dashboard values, the daily tip text and whether the user has a mood logged today,
 * as delegated properties over a private SharedPreferences file named dashboard_preferences.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.common.empty
import app.common.lazyNone
import app.dashboard.DashboardPreferences as DashboardPreferencesContract
import app.preferences2.PreferenceProperty

class DashboardPreferences(
    private val context: Context
) : DashboardPreferencesContract {

    companion object {
        private const val preferencesName = "dashboard_preferences"
    }

    private val preferencesLazy = lazyNone { context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE) }
    private val preferences: SharedPreferences get() = preferencesLazy.value

    override var dailyTip: String by PreferenceProperty(preferences, "daily_tip", String.empty())
    /**
     * The stored key is user_has_today_moods, in the plural, unlike the property name; changing
     * the key would lose values already saved.
     */
    override var userHasTodayMood: Boolean by PreferenceProperty(preferences, "user_has_today_moods", false)
}
