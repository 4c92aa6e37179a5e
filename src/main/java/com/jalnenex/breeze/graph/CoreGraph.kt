/*
 * Each getter here is kept under its own class key in single. The only dependency among them is
 * appPreferences, which reads appThemeStore, so the first read of the preferences builds the theme
 * store too.
 */
package com.jalnenex.breeze.graph

import app.activity.ActivityProvider
import app.di2.AppModule
import app.di2.PreferencesModule
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.UserPreferences
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.StoragePathProvider
import storage.PathProvider

/**
 * The objects that every part of the app shares: the preference stores, the current-activity
 * tracker and the content paths (one instance each).
 */
internal val DaggerAppComponent.appThemeStore: AppThemeStore
    get() = single(AppThemeStore::class) { AppThemeStore() }

internal val DaggerAppComponent.appPreferences: AppPreferences
    get() = single(AppPreferences::class) { AppPreferences(application, appThemeStore) }

internal val DaggerAppComponent.userPreferences: UserPreferences
    get() = single(UserPreferences::class) { UserPreferences(application) }

internal val DaggerAppComponent.activityProvider: ActivityProvider
    get() = single(ActivityProvider::class) { AppModule().provideBreezeService() }

/**
 * StoragePathProvider is made with the application and bound as PathProvider; the course, home and
 * mood graphs read this key.
 */
internal val DaggerAppComponent.pathProvider: PathProvider
    get() = single(PathProvider::class) { AppModule().bindPathProvider(StoragePathProvider(application)) }
