package com.jalnenex.breeze.graph

import app.analytics8.AnalyticsEvents
import app.di2.PreferencesModule
import app.prefs.GamesPreferences
import app.settings.prefs.SettingsStore
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.talsaro.presentation.info.TalsaRoInfoViewModel
import com.jalnenex.breeze.talsaro.presentation.main.TalsaRoGameViewModel
import com.jalnenex.breeze.talsaro.presentation.result.TalsaRoResultViewModel
import sound.HapticSoundEffects
import sound.SoundEffects

/**
 * The game part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models. The info page's view model comes through
 * hiltViewModel(); the game's and the result's assisted factories through ViewModelEntryPoint
 * (ViewModelEntryPointGraph.kt). Needs from the start's graph: `analyticsTracker`
 * (analytics2.AnalyticsTracker, AppModule.provideAnalytics).
 */

/** The game's settings: sound, music, vibration, the tutorial flag and the best result. */
internal val DaggerAppComponent.gameSettings: SettingsStore
    get() = single(SettingsStore::class) { PreferencesModule().bindThemePrefs(GamesPreferences(application)) }

internal val DaggerAppComponent.soundEffects: SoundEffects
    get() = single(SoundEffects::class) { HapticSoundEffects(application) }

internal val DaggerAppComponent.gameAnalytics: AnalyticsEvents
    get() = single(AnalyticsEvents::class) { AnalyticsEvents(analyticsTracker) }

internal fun DaggerAppComponent.gameViewModelFactory(): TalsaRoGameViewModel.AssistedLiftOffViewModelFactory =
    object : TalsaRoGameViewModel.AssistedLiftOffViewModelFactory {
        override fun create(source: String) =
            TalsaRoGameViewModel(source, application, gameSettings, soundEffects, gameAnalytics)
    }

internal fun DaggerAppComponent.resultViewModelFactory(): TalsaRoResultViewModel.AssistedFactory =
    object : TalsaRoResultViewModel.AssistedFactory {
        override fun create(level: Int) = TalsaRoResultViewModel(level, gameSettings, soundEffects, gameAnalytics)
    }

internal fun DaggerAppComponent.gameViewModels(): ViewModels = mapOf(
    TalsaRoInfoViewModel::class.java to { _ ->
        TalsaRoInfoViewModel(soundEffects, gameSettings, gameAnalytics, SendDailyTaskBroadcastUseCase(application))
    },
)
