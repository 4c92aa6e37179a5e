package startup

import prefs.AppPreferences
import usecase.UseCase

/**
 * Whether the funnel is to show again: set while it is open and cleared at its end step.
 */
class NeedShowFunnelUseCase(private val appPreferences: AppPreferences) : UseCase<Unit, Boolean>() {
    override suspend fun run(p: Unit): Boolean = appPreferences.needShowFunnel
}
