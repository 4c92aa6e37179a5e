/*
 * Keeps app-wide flags, session counters, passcode and purchase state in a private
 * SharedPreferences file named app_preferences. Most values are delegated PreferenceProperty
 * fields, each with a key and a default; purchase and theme values are written directly with
 * commit. At construction the theme manager is registered as a change listener and is given the
 * stored theme. Later setTheme writes then reach it through that listener. Login and first-card
 * state come from new UserPreferences and MoodPreferences instances built on each call.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.common.empty
import app.common.lazyNone
import app.mood.prefs.MoodPreferences
import app.preferences2.PreferenceProperty
import com.jalnenex.breeze.core.preferences.AppPreferences as AppPreferencesContract
import com.jalnenex.breeze.core.preferences.AppTheme
import com.jalnenex.breeze.core.preferences.AppThemeManager

class AppPreferences(
    private val context: Context,
    themeManager: AppThemeManager
) : AppPreferencesContract {

    companion object {
        private const val preferencesName = "app_preferences"
    }

    private val preferencesLazy = lazyNone { context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE) }
    private val preferences: SharedPreferences get() = preferencesLazy.value

    override var sessionNumber: Int by PreferenceProperty(preferences, "session_number", 0)
    override var firstRun: Boolean by PreferenceProperty(preferences, "first_run", true)
    override var needShowOb: Boolean by PreferenceProperty(preferences, "need_show_ob", true)
    override var needShowFunnel: Boolean by PreferenceProperty(preferences, "need_show_funnel", false)
    /**
     * Read-only here, but saveShowRateSession writes the same show_rate_session key, so this holds
     * the last saved session number, or -1 if none was saved.
     */
    override val rateShownSession: Int by PreferenceProperty(preferences, "show_rate_session", -1)
    override var passCodeEncrypted: String by PreferenceProperty(preferences, "passcode", String.empty())
    override var passCodeEnabled: Boolean by PreferenceProperty(preferences, "passcode_enabled", false)
    override var appRated: Boolean by PreferenceProperty(preferences, "rated", false)
    override var authBlock: Boolean by PreferenceProperty(preferences, "auth_block", false)
    override val purchaseUUID: String by PreferenceProperty(preferences, "web_purchase_uuid", String.empty())
    /**
     * Nothing in the app writes this flag, so it reads false unless the file already holds it.
     */
    override val isUserFromEu: Boolean by PreferenceProperty(preferences, "is_user_from_eu", false)

    init {
        // register to change theme
        preferences.registerOnSharedPreferenceChangeListener(themeManager)
        // Pushes the stored theme once so the manager starts in step with the file, rather than
        // waiting for the next app_theme change.
        themeManager.setTheme(getAppTheme())
    }

    override fun incrementSessionNumber() {
        sessionNumber = sessionNumber + 1
    }

    override fun setPremium(value: Boolean) {
        preferences.edit().putBoolean("is_premium", value).commit()
    }

    override fun setWebPurchase(value: Boolean) {
        preferences.edit().putBoolean("web_purchase", value).commit()
    }

    /**
     * True when either web_purchase or is_premium is set, so setPremium(false) alone does not
     * clear a web purchase.
     */
    override fun isPurchased(): Boolean =
        preferences.getBoolean("web_purchase", false) || preferences.getBoolean("is_premium", false)

    override fun saveShowRateSession() {
        // Stores the current sessionNumber under the key that rateShownSession reads.
        preferences.edit().putInt("show_rate_session", sessionNumber).commit()
    }

    override fun setTheme(value: AppTheme) {
        preferences.edit().putString("app_theme", value.name).commit()
    }

    /**
     * Any non-empty token counts as logged in.
     */
    override fun isLoggedIn(): Boolean = UserPreferences(context).userToken.isNotEmpty()

    override fun getAuthToken(): String = UserPreferences(context).userToken

    override fun isFirstCardShown(): Boolean =
        !MoodPreferences(context).needShowFirstAddedCardAnimation

    fun getAppTheme(): AppTheme {
        // Defaults to LIGHT when the key is missing; valueOf throws IllegalArgumentException if
        // the stored name matches no AppTheme constant.
        val themeName = preferences.getString("app_theme", AppTheme.LIGHT.name) ?: AppTheme.LIGHT.name
        return AppTheme.valueOf(themeName)
    }
}
