/*
 * Turns the flag off by storing false in app preferences; takes no input.
 */
package app.usecase

import prefs.AppPreferences
import usecase.UseCase

class ClearFlagUseCase(private val appPreferences: AppPreferences) : UseCase<Unit, Unit>() {

    override suspend fun execute(param: Unit) {
        appPreferences.setFlagEnabled(false)
    }
}
