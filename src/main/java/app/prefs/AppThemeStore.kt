/*
 * Holds the current app theme in a StateFlow that starts at LIGHT. It is updated either directly
 * through setTheme or when the app_theme preference key changes.
 */
package app.prefs

import android.content.SharedPreferences
import com.jalnenex.breeze.core.preferences.AppTheme
import com.jalnenex.breeze.core.preferences.AppThemeManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class AppThemeStore : AppThemeManager {

    private val themeState = MutableStateFlow(AppTheme.LIGHT)
    private val theme = themeState as Flow<AppTheme>

    override fun getTheme(): Flow<AppTheme> {
        return theme
    }

    override fun setTheme(theme: AppTheme) {
        themeState.value = theme
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "app_theme" -> {
                // A missing or null value falls back to LIGHT, while an unknown name makes valueOf
                // throw inside the listener.
                themeState.value = AppTheme.valueOf(
                    sharedPreferences?.getString(key, AppTheme.LIGHT.name) ?: AppTheme.LIGHT.name
                )
            }
        }
    }
}
