/*
 * Use case that reports, from app preferences, whether onboarding has been completed; it takes no
 * input.
 */
package app.startup

import app.common.AppPreferences
import usecase.UseCase

class IsOnboardingCompletedUseCase(private val appPreferences: AppPreferences) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean {
        return appPreferences.isOnboardingCompleted()
    }
}
