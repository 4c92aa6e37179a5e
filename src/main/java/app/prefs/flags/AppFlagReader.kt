/*
 * Use case that takes no input and reports whether AppPreferences has the app flag set.
 */
package app.prefs.flags

import app.prefs.AppPreferences
import usecase.UseCase

class AppFlagReader(
    private val appPreferences: AppPreferences
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean =
        appPreferences.isAppFlagSet()
}
