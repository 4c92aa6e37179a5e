/*
 * Use case that reports whether the user is premium by reading app preferences.
 */
package app.startup

import app.common.AppPreferences
import usecase.UseCase

class IsPremiumUseCase(private val appPreferences: AppPreferences) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean {
        return appPreferences.isPremium()
    }
}
