/*
 * Loads the streak row and last-week mood stats as soon as the view model is built, and copies
 * each value the use cases emit into a state flow that the screen reads through the getters. Each
 * use case returns a result. If that result holds a flow, the flow is collected inside
 * viewModelScope, so collection stops when the view model is cleared. Each streak emission also
 * reports the number of active days to the analytics tracker.
 */
package com.jalnenex.breeze.stats.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.getOrNull
import app.stats.DayInfo
import app.stats.StatsDataContainer
import app.stats2.MoodStatsUseCase
import app.stats2.StreakRowUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import stats.analytics.StatsAnalyticsTracker

class StatsMainPageViewModel(
    private val getStreakRowUseCase: StreakRowUseCase,
    private val getDataForLastWeekUseCase: MoodStatsUseCase,
    private val settingsAnalyticsHelper: StatsAnalyticsTracker
) : ViewModel() {

    /**
     * Holds an empty list until the first streak emission arrives, so the screen must handle the
     * empty state.
     */
    private val streakData: MutableStateFlow<List<DayInfo>> = MutableStateFlow(emptyList())
    private val lastWeekData = MutableStateFlow(StatsDataContainer.EMPTY)
    private val events: MutableSharedFlow<String> = MutableSharedFlow()

    init {
        loadStreakData()
        loadLastWeekData()
    }

    private fun loadLastWeekData() {
        viewModelScope.launch {
            // If the use case fails, getOrNull gives null and the safe calls skip collection, so
            // lastWeekData keeps StatsDataContainer.EMPTY.
            getDataForLastWeekUseCase(true).getOrNull()?.onEach { data ->
                lastWeekData.value = data
            }?.launchIn(this)
        }
    }

    private fun loadStreakData() {
        viewModelScope.launch {
            getStreakRowUseCase(Unit).getOrNull()?.onEach { data ->
                streakData.value = data
                // This runs on every emission, so a repeated emission reports again. For example,
                // seven days with three marked withActivity reports 3.
                settingsAnalyticsHelper.trackPosition(
                    data.count { it.withActivity }
                )
            }?.launchIn(this)
        }
    }

    /**
     * Returns the backing flow itself, so any value a caller sets reaches every collector.
     */
    fun getStreak(): MutableStateFlow<List<DayInfo>> {
        return streakData
    }

    fun getLastWeekData(): MutableStateFlow<StatsDataContainer> {
        return lastWeekData
    }
}
