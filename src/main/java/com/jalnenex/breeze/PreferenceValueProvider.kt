/*
 * Serves the stored integer from app preferences, preparing the preferences once at construction
 * so every read comes after it.
 */
package com.jalnenex.breeze

import app.result.SessionProvider
import com.jalnenex.breeze.core.preferences.AppPreferences

class PreferenceValueProvider(
    private val preferences: AppPreferences,
) : SessionProvider {

    init {
        preferences.prepare()
    }

    override fun getStoredValue(): Int {
        return preferences.readStoredValue()
    }
}
