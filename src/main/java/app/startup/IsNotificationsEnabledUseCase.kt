/*
 * Use case that reports, from app preferences, whether notifications are enabled; it takes no
 * input.
 */
package app.startup

import app.common.AppPreferences
import usecase.UseCase

class IsNotificationsEnabledUseCase(private val appPreferences: AppPreferences) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean {
        return appPreferences.isNotificationsEnabled()
    }
}
