/*
 * Stores the caller's boolean as the flag value in app preferences.
 */
package app.usecase

import prefs.AppPreferences
import usecase.UseCase

class SetFlagUseCase(private val appPreferences: AppPreferences) :
    UseCase<Boolean, Unit>() {

    override suspend fun execute(param: Boolean) {
        appPreferences.setFlag(param)
    }
}
