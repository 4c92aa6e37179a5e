/*
 * Exposes app.prefs preference classes under the store interfaces that other packages depend on.
 * Each method returns its argument unchanged, only retyped.
 */
package app.di2

import app.prefs.AppPreferences
import app.prefs.DashboardPreferences
import app.prefs.GamesPreferences
import app.prefs.ReminderPreferences
import app.prefs.TestTipPreferences
import app.prefs.UserPreferences
import app.mood.prefs.MoodPreferences
import app.settings.prefs.SettingsStore
import app.dashboard.DashboardPreferences as DashboardStore
import mood.MoodPreferences as MoodStore
import user.UserPreferences as UserStore
import storage.AppPreferences as AppStore
import app.test.TestTipStore as TestTipsStore
import app.session.SessionStore

/**
 * Read each binding by its parameter and return types rather than its method name; for example,
 * bindThemePrefs takes GamesPreferences and yields SettingsStore.
 */
class PreferencesModule {

    fun bindPreferences(prefs: AppPreferences) : AppStore = prefs

    fun bindUserPrefs(prefs: UserPreferences) : UserStore = prefs

    fun bindThemePrefs(prefs: GamesPreferences) : SettingsStore = prefs

    fun bindAuthPrefs(prefs: MoodPreferences) : MoodStore = prefs

    fun bindOnboardingPrefs(prefs: ReminderPreferences) : SessionStore = prefs

    fun bindNotificationPrefs(prefs: TestTipPreferences) : TestTipsStore = prefs

    fun bindLocalePrefs(prefs: DashboardPreferences) : DashboardStore = prefs

}
