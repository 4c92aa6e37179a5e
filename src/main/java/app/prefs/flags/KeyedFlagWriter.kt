/*
 * Use case that stores only the sha256Hex hash of the given string as the flag key, which
 * KeyedFlagReader later compares against.
 */
package app.prefs.flags

import app.common.sha256Hex
import app.prefs.AppPreferences
import usecase.UseCase

class KeyedFlagWriter(
    private val preferences: AppPreferences
) : UseCase<String, Unit>() {

    override suspend fun run(params: String) {
        val hashedParam = params.sha256Hex()
        preferences.storeFlagKey(hashedParam)
    }
}
