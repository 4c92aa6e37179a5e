/*
 * Runs one session of a dot-chain game. A board-size change builds a DotsState whose minimum dot
 * size scales with screen density. Visible dots join collectedItems once they touch an item that
 * exploded within the last 4 seconds. startChain polls that list until it goes quiet, then ends
 * the game, replays the level with one life fewer, or moves to the next level through setUpLevel.
 * All state sits in MutableStateFlows read by the page, and work runs in viewModelScope
 * coroutines. An assisted factory supplies the source string sent with analytics events.
 */
package com.jalnenex.breeze.talsaro.presentation.main

import flowers.logic.ActivatedFlower
import flowers.logic.Dot
import flowers.logic.Dot.DotFactory.distanceTo
import flowers.logic.Dot.DotFactory.toActivated
import flowers.logic.DotsState
import flowers.logic.Level
import flowers.logic.nextLevel
import flowers.logic.nextTheme
import android.app.Application
import android.util.DisplayMetrics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalnenex.breeze.talsaro.domain.entity.GameTheme
import com.jalnenex.breeze.talsaro.sound.Sound
import app.settings.prefs.SettingsStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.sound.SoundViewModel
import sound.SoundEffects
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.IntSize
import app.analytics8.AnalyticsEvents

class TalsaRoGameViewModel @AssistedInject constructor(
    @Assisted private val source: String,
    private val application: Application,
    val preferences: SettingsStore,
    private val soundEffects: SoundEffects,
    val analyticsHelper: AnalyticsEvents,
) : SoundViewModel(soundEffects, preferences) {

    val level = MutableStateFlow(Level.first)
    val roundScore = MutableStateFlow(0)
    val totalScore = MutableStateFlow(0)
    /**
     * startGame resets this to 3 and startTutorial to 2.
     */
    val lives = MutableStateFlow(3)
    val isLoading = MutableStateFlow(false)
    val boardState = MutableStateFlow(DotsState())
    /**
     * The list inside is changed in place by add and clear, so those changes show up only when
     * value is read again, as startChain does every 100 ms.
     */
    val collectedItems = MutableStateFlow(mutableListOf<ActivatedFlower>())
    val isTutorial = MutableStateFlow(preferences.isVibrationEnabled)
    val theme = MutableStateFlow(GameTheme.PURPLE)

    /**
     * While true, onBoardSizeChanged leaves boardState untouched.
     */
    private var ignoreNextUpdate = false

    /**
     * Set by the page just before it leaves the game on purpose (back, exit, result): the pause
     * that follows then keeps the music on.
     */
    var isPaused = false

    /**
     * The result is multiplied by the board area in pixels to get the minimum dot size. For
     * example, 1080 by 2000 on a screen at or above DENSITY_HIGH gives 0.00003 × 2,160,000 = 64.8.
     */
    private fun computeDensityFactor(): Float {
        val density = application.resources.displayMetrics.densityDpi
        return when {
            density < DisplayMetrics.DENSITY_MEDIUM -> 0.00016f
            density < DisplayMetrics.DENSITY_HIGH -> 0.00008f
            else -> 0.00003f
        }
    }

    fun setSoundEnabled(isForeground: Boolean) {
        if (isForeground) playPrimarySound() else soundEffects.stopMusic()
    }

    fun pauseGame() = setSoundEnabled(false)

    fun rateMusic(on: Boolean) = setSoundEnabled(on)

    /**
     * Passes true, so this vibrates twice when vibration runs at all.
     */
    fun onTap() {
        vibrate(true)
        playSound(Sound.PLANT)
    }

    /**
     * Rescales the current board with its existing sceneSize instead of building a new DotsState.
     */
    fun startTutorial() {
        viewModelScope.launch {
            level.value = Level.none
            lives.value = 2
            applyDensityScale()
            analyticsHelper.logFinish()
        }
    }

    /**
     * isLoading is set here because setUpLevel only raises it when the level changes, and
     * Level.first may already be current.
     */
    fun startGame() {
        viewModelScope.launch {
            collectedItems.value.clear()
            totalScore.value = 0
            roundScore.value = 0
            isLoading.value = true
            lives.value = 3
            setUpLevel(Level.first)
            analyticsHelper.logCounts(level.value.id, lives.value)
        }
    }

    fun startChain(
        onScoreCounted: (score: Int) -> Unit
    ) {
        // roundScore counts collected items whose clicked flag is false. If nothing exploded in
        // the last 4000 ms, the loop is skipped and the round settles at once.
        viewModelScope.launch {
            // Keep counting while any item exploded within the last 4 seconds
            while (collectedItems.value.any { it.explosionTime > System.currentTimeMillis() - 4000 }) {
                roundScore.value = collectedItems.value.filter { !it.clicked }.size
                delay(100)
            }
            // A tutorial round hands Int.MIN_VALUE to the callback and adds nothing to totalScore.
            if (isTutorial.value) {
                onScoreCounted(Int.MIN_VALUE)
                return@launch
            }
            totalScore.value += roundScore.value
            // The game ends on a missed goal with one life left, or after the last level whatever
            // the score. With goals 10 and a score of 7, one life ends the game, while two lives
            // drop to one and the same level restarts.
            if ((roundScore.value < level.value.goals && lives.value == 1) ||
                (level.value == Level.last)
            ) {
                logLevelResult()
                playSound(Sound.RESULT)
                onScoreCounted(totalScore.value)
            } else if (roundScore.value < level.value.goals && lives.value > 0) {
                collectedItems.value.clear()
                playSound(Sound.LIFE_LOST)
                roundScore.value = 0
                lives.value -= 1
                setUpLevel(level.value)
            } else {
                // Reached when the goal is met, so the level advances with the board rebuilt for
                // nextLevel.
                analyticsHelper.logScore(level.value.id, lives.value, source)
                roundScore.value = 0
                collectedItems.value.clear()
                setUpLevel(level.value.nextLevel())
            }
        }
    }

    private fun logLevelResult() {
        if (level.value == Level.last) analyticsHelper.logScore(
            level.value.id,
            lives.value,
            source
        ) else analyticsHelper.logBestScore(
            level.value.id,
            0,
            (totalScore.value > preferences.fontSize).toString(),
            source
        )
    }

    /**
     * Removing expired dots is left to DotsState.removeExpired, which receives the deleted items
     * and the time.
     */
    fun onItemsDeleted(deleted: List<ActivatedFlower>, timeMillis: Long) {
        boardState.value = with(DotsState) { boardState.value.removeExpired(deleted, timeMillis) }
    }

    fun onBoardSizeChanged(width: Int, height: Int) {
        if (!ignoreNextUpdate) {
            val densityFactor = computeDensityFactor()
            val minItemSize = densityFactor * width * height
            // Replaces the whole board, so any dots already placed are dropped.
            boardState.value = DotsState(
                sceneSize = IntSize(width, height),
                minDotSize = minItemSize
            )
        } else ignoreNextUpdate = true
    }

    /**
     * tryCollect passes the number of collected items as streamNumber.
     */
    fun playSound(sound: Sound, streamNumber: Int = 1) {
        if (preferences.isNotificationsEnabled)
            soundEffects.playSound(sound, streamNumber)
    }

    private fun setMultiplier(multiplier: Int) {
        boardState.value = with(DotsState) { boardState.value.spawnDots(multiplier) }
    }

    private fun applyDensityScale() {
        val factor = computeDensityFactor()
        boardState.value = with(DotsState) { boardState.value.run { expand(factor * sceneSize.width * sceneSize.height) } }
    }

    /**
     * Only a real level change advances the theme, plays the start sound and logs. Level.first
     * waits 1.5 s in total and other levels 3 s, and dots are marked shown after the first 1.5 s.
     */
    private suspend fun setUpLevel(level: Level) {
        if (level != this.level.value) {
            isLoading.value = true
            theme.value = theme.value.nextTheme()
            playSound(Sound.START_LEVEL)
            analyticsHelper.logCounts(level.id, lives.value)
        }
        this.level.value = level
        // spawnDots is given the level's flowers count.
        setMultiplier(this.level.value.flowers)
        delay(1500)
        clearNewFlags()
        if (this.level.value != Level.first) delay(1500)
        isLoading.value = false
    }

    /**
     * Turning the tutorial off stores false in preferences, resets progress to Level.first and
     * starts a fresh game.
     */
    fun setTutorialOn(enabled: Boolean) {
        isTutorial.value = enabled
        if (enabled) {
            startTutorial()
            clearNewFlags()
        } else {
            preferences.isVibrationEnabled = false
            clearNewFlags()
            collectedItems.value.clear()
            level.value = Level.first
            roundScore.value = 0
            theme.value = theme.value.nextTheme()
            startGame()
            analyticsHelper.logCancel()
        }
    }

    /**
     * Marks every dot on the board as shown.
     */
    private fun clearNewFlags() {
        val list = boardState.value.dots
            .map { it.copy(wasShown = true) }
        boardState.value = boardState.value.copy(dots = list)
    }

    /**
     * With triple set, a second vibration follows 4.2 s after the first.
     */
    fun vibrate(triple: Boolean = false) {
        if (preferences.isDarkTheme) {
            viewModelScope.launch {
                soundEffects.vibrate()
                if (triple) {
                    delay(4200)
                    soundEffects.vibrate()
                }
            }
        }
    }

    /**
     * Dots that are not visible are never tested.
     */
    fun collectReadyItems() {
        boardState.value.dots
            .filter { it.visible }
            .forEach { tryCollect(it) }
    }

    /**
     * A dot touches an item when the distance between them is at most the sum of their half sizes.
     * A dot of size 40 next to an item with activatingSize 60 touches it within 50. A dot whose id
     * is already in the list is skipped.
     */
    private fun tryCollect(dot: Dot) {
        val activeItems = collectedItems.value.filter { it.explosionTime > System.currentTimeMillis() - 4000 }
        // The dot is collected when it touches any still active item
        activeItems.firstOrNull { item ->
            dot.distanceTo(item.position) <= (dot.size / 2f + item.activatingSize / 2f)
        } ?: return
        if (collectedItems.value.none { it.id == dot.id }) {
            collectedItems.value.add(
                dot.toActivated(
                    System.currentTimeMillis(),
                    boardState.value.minDotSize
                )
            )
            vibrate()
            playSound(Sound.COLLECT, collectedItems.value.size)
        }
    }

    @AssistedFactory
    interface AssistedLiftOffViewModelFactory {

        fun create(source: String): TalsaRoGameViewModel

    }

    companion object {

        /**
         * Wraps the assisted factory so the ViewModelProvider can create this view model with the
         * given source.
         */
        fun provideFactory(
            assistedFactory: AssistedLiftOffViewModelFactory,
            source: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(source) as T
        }
    }
}
