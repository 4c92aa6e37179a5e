package startup

import prefs.AppPreferences
import usecase.UseCase

/**
 * Whether the animated onboarding is still to show: true until it is completed (or a first login
 * skips it).
 */
class NeedShowObUseCase(private val appPreferences: AppPreferences) : UseCase<Unit, Boolean>() {
    override suspend fun run(p: Unit): Boolean = appPreferences.needShowOb
}
