/*
 * Use case that stores the given Boolean as the app flag in AppPreferences, which AppFlagReader
 * reads back.
 */
package app.prefs.flags

import app.prefs.AppPreferences
import usecase.UseCase

class AppFlagWriter(
    private val appPreferences: AppPreferences
) : UseCase<Boolean, Unit>() {

    override suspend fun run(params: Boolean) {
        appPreferences.setAppFlag(params)
    }
}
