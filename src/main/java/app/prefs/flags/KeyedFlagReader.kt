/*
 * Use case that hashes the given string with sha256Hex and returns true only when the hash equals
 * the flag key stored by KeyedFlagWriter.
 */
package app.prefs.flags

import app.common.sha256Hex
import app.prefs.AppPreferences
import usecase.UseCase

class KeyedFlagReader(
    private val preferences: AppPreferences
) : UseCase<String, Boolean>() {

    override suspend fun run(params: String): Boolean {
        val hashedParam = params.sha256Hex()
        val preferenceValue = preferences.storedFlagKey()
        return preferenceValue == hashedParam
    }
}
