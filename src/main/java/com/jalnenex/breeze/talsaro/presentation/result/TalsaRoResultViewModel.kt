/*
 * Holds the result screen state for a finished level: on creation it compares the level with
 * preferences.getFontSize(), stores it through setFontSize when higher, flags a new record, and
 * exposes the level as text. Dagger assisted injection supplies the level at runtime, and
 * provideFactory wraps the assisted factory so ViewModelProvider can build the view model. Sound
 * playback and analytics calls pass through to injected helpers.
 */
package com.jalnenex.breeze.talsaro.presentation.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics8.AnalyticsEvents
import app.common.empty
import app.settings.prefs.SettingsStore
import app.sound.SoundViewModel
import com.jalnenex.breeze.talsaro.analytics.entity.SourceType
import com.jalnenex.breeze.talsaro.sound.Sound
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import sound.SoundEffects

class TalsaRoResultViewModel @AssistedInject constructor (
    @Assisted private val level: Int,
    private val preferences: SettingsStore,
    private val soundEffects: SoundEffects,
    private val analyticsHelper: AnalyticsEvents
) : SoundViewModel(soundEffects, preferences) {

    val resultText = MutableStateFlow(String.empty)

    val isNewRecord = MutableStateFlow(false)

    companion object {

        fun provideFactory(
            assistedFactory: AssistedFactory,
            level: Int
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored; the assisted instance is returned cast to T whatever
                // class was requested.
                return assistedFactory.create(level) as T
            }
        }
    }

    init {
        // A level above the stored best is a new record and gets stored
        if (level > preferences.getFontSize()) {
            isNewRecord.value = true
            // This runs during construction, so the stored value is already updated before any
            // screen reads isNewRecord.
            preferences.setFontSize(level)
        }
        // Set after the record check, with the level as plain digits; level 7 shows "7".
        resultText.value = level.toString()
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(level: Int): TalsaRoResultViewModel
    }

    fun trackFinish() {
        analyticsHelper.logSource(SourceType.FINISH)
    }

    fun trackReplay() {
        analyticsHelper.logSourceShown(SourceType.FINISH)
    }

    /**
     * Plays only while isNotificationsEnabled() returns true; otherwise the call does nothing.
     */
    fun playSound(sound: Sound, volume: Int = 1) {
        if (preferences.isNotificationsEnabled()) {
            soundEffects.playSound(sound, volume)
        }
    }

}
