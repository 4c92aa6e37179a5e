/*
 * Stores the chosen app theme in preferences; the theme is the use case's input parameter.
 */
package app.usecase

import com.jalnenex.breeze.core.preferences.AppTheme
import prefs.AppPreferences
import usecase.UseCase

class SetAppThemeUseCase(private val appPreferences: AppPreferences) : UseCase<AppTheme, Unit>() {

    override suspend fun execute(theme: AppTheme) {
        appPreferences.setAppTheme(theme)
    }
}
