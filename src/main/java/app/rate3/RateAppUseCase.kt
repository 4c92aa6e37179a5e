package app.rate3

import app.result.RateManager
import preferences.AppPreferences
import usecase.UseCase

/**
 * Use case for handling app rating actions and storing user preferences
 */
class RateAppUseCase(
    private val rateManager: RateManager,
    private val appPreferences: AppPreferences,
) : UseCase<Boolean, Unit>() {

    override suspend fun execute(shouldRate: Boolean) {
        // Set before checking the choice, so declining also counts as completed, and the flag
        // stays set even if launching fails.
        appPreferences.setRateFlowCompleted(true)

        if(!shouldRate) {
            return
        }

        rateManager.launchRateFlow()
    }
}
