package startup

import prefs.AppPreferences
import usecase.UseCase

/**
 * Whether the app opens on the passcode unlock: the passcode is switched on in the settings.
 */
class NeedEnterPasscodeUseCase(private val appPreferences: AppPreferences) : UseCase<Unit, Boolean>() {
    override suspend fun run(p: Unit): Boolean = appPreferences.passCodeEnabled
}
