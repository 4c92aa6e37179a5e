/*
 * Keeps the info screen's lives count and sounds. Creating the model loads the count and plays the
 * primary sound, and each resume after the first does both again. updateDailyTasks reports the
 * FLOWER_CHAIN task from a background coroutine.
 */
package com.jalnenex.breeze.talsaro.presentation.info

import app.analytics8.AnalyticsEvents
import androidx.lifecycle.viewModelScope
import com.jalnenex.breeze.talsaro.sound.Sound
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.settings.prefs.SettingsStore
import sound.SoundEffects
import app.usecase.SendDailyTaskBroadcastUseCase
import app.sound.SoundViewModel

class TalsaRoInfoViewModel(
    private val soundEffects: SoundEffects,
    private val preferences: SettingsStore,
    private val analyticsHelper: AnalyticsEvents,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase
) : SoundViewModel(soundEffects, preferences) {
    /**
     * False until the first onScreenResumed call, which only sets it, because init has already
     * loaded lives and played the sound.
     */
    private var skipNextResume = false

    /**
     * Holds -1 only until init calls refreshLives, which copies preferences.fontSize in.
     */
    private val livesState = MutableStateFlow(-1)

    init {
        refreshLives()

        playPrimarySound()
    }

    private fun refreshLives() {
        livesState.value = preferences.fontSize
    }

    fun getLivesState() = livesState

    fun logSource(source: String) {
        analyticsHelper.logSourceId(source)
    }

    fun logClose() {
        analyticsHelper.logComplete()
    }

    fun onScreenResumed() {
        if (!skipNextResume) {
            skipNextResume = true
        } else {
            refreshLives()
            playPrimarySound()
        }
    }

    fun playSound(sound: Sound) {
        if (preferences.isNotificationsEnabled) {
            soundEffects.playSound(sound)
        }
    }

    fun updateDailyTasks() {
        viewModelScope.launch {
            // The string matches the name of TaskType.FLOWER_CHAIN.
            notifyDailyTaskCompletedUseCase(
                SendDailyTaskBroadcastUseCase.Param("FLOWER_CHAIN")
            )
        }
    }
}
