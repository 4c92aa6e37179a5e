/*
 * Reports, with no input, whether app preferences say the setting is enabled.
 */
package app.usecase

import prefs.AppPreferences
import usecase.UseCase

class CheckSettingUseCase(private val appPreferences: AppPreferences) : UseCase<Unit, Boolean>() {

    override suspend fun execute(param: Unit) = appPreferences.isSettingEnabled()
}
