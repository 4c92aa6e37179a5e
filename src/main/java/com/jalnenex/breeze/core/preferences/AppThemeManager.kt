package com.jalnenex.breeze.core.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow

/**
 * The app theme as a flow. AppPreferences registers it as a listener of its file, so a theme
 * written there reaches the flow. app.prefs.AppThemeStore implements it.
 */
interface AppThemeManager : SharedPreferences.OnSharedPreferenceChangeListener {
    fun getTheme(): Flow<AppTheme>

    fun setTheme(theme: AppTheme)

    fun observeTheme(): Flow<AppTheme> = getTheme()
}
