/*
 * Loads streak, last-week mood and stats data through three use cases when the view model is
 * created, and copies each emitted value into private state flows that the screen reads through
 * getter methods. The stats result holds four separate flows, each collected in its own child
 * coroutine of one job, so cancelling that job stops all four together. Direction and mode changes
 * go to the stats use case and are then reported to the analytics tracker. Only last-week and
 * stats data are ever reloaded; streak data is loaded once.
 */
package com.jalnenex.breeze.stats.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.getOrNull
import app.stats.ChartData
import app.stats.DayInfo
import app.stats.JoyDownData
import app.stats.MoodDistributionData
import app.stats.StatsDataContainer
import app.stats.YearInPixelData
import app.stats2.MoodStatsUseCase
import app.stats2.StatsDataUseCase
import app.stats2.StreakRowUseCase
import stats.analytics.StatsAnalyticsTracker
import com.jalnenex.breeze.stats.domain.entity.Direction
import com.jalnenex.breeze.stats.domain.entity.JoyDownState
import com.jalnenex.breeze.stats.domain.entity.StatSection
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import logging.Logger

class StatsViewModel(
    private val getStreakRowUseCase: StreakRowUseCase,
    private val getDataForLastWeekUseCase: MoodStatsUseCase,
    private val settingsAnalyticsHelper: StatsAnalyticsTracker,
    private val getStatsDataUseCase: StatsDataUseCase,
) : ViewModel() {

    /**
     * Stays false until refresh is first called, and nothing else reads or writes it.
     */
    private var initialLoadDone = false

    /**
     * Kept so a reload can cancel the previous collection first; otherwise old and new collectors
     * would both write the same state flow.
     */
    private var lastWeekJob: Job? = null
    private var statsJob: Job? = null

    private val streakDays = MutableStateFlow<List<DayInfo>>(emptyList())
    private val headerState = MutableStateFlow(ChartData())
    private val streakRowState = MutableStateFlow(JoyDownData())
    private val progressState = MutableStateFlow(MoodDistributionData())
    private val lastWeekState = MutableStateFlow(StatsDataContainer.UNSET)
    private val joyDownState = MutableStateFlow<YearInPixelData?>(null)

    private val messages = MutableSharedFlow<String>()

    init {
        loadStreakData()
        loadLastWeekData()
        loadStatsData()
    }

    private fun loadLastWeekData() {
        lastWeekJob?.cancel()
        lastWeekJob = viewModelScope.launch {
            // If getOrNull gives null, nothing is collected and lastWeekState keeps its current
            // value, which is UNSET at start.
            getDataForLastWeekUseCase(true)
                .getOrNull()
                ?.let {
                    // launchIn(this) makes the collection a child of lastWeekJob, so cancelling
                    // that job also stops this flow.
                    it
                        .mapLatest { lastWeekState.value = it }
                        .launchIn(this)
                }
        }
    }


    private fun loadStatsData() {
        statsJob?.cancel()
        statsJob = viewModelScope.launch {
            getStatsDataUseCase(Unit)
                .getOrNull()
                ?.let {
                    // Each flow needs its own launch because collect suspends while its flow is
                    // active, so collecting them one after another would hold the later flows
                    // back.
                    launch {
                        it.joyDownData.collect {
                            streakRowState.value = it
                        }
                    }
                    launch {
                        it.chartData.collect {
                            headerState.value = it
                        }
                    }
                    launch {
                        it.moodDistributionData.collect { progressState.value = it }
                    }
                    launch {
                        // joyDownState stays null until the first year-in-pixel value arrives.
                        it.yearInPixelData.collect { joyDownState.value = it }
                    }
                }
        }
    }

    private fun loadStreakData() {
        // No job is stored here, so this collection runs until viewModelScope is cancelled and a
        // reload never restarts it.
        viewModelScope.launch {
            getStreakRowUseCase(Unit)
                .getOrNull()
                ?.let {
                    it
                        .mapLatest {
                            streakDays.value = it
                            // Counts the days with withActivity set, for example 3 when three of
                            // seven days are active, and tracks it again for every emitted list.
                            settingsAnalyticsHelper.trackPosition(it.count { it.withActivity })
                        }
                        .launchIn(this)
                }
        }
    }

    /**
     * These getters return the mutable flows themselves, so callers can write to them as well as
     * read.
     */
    fun getStreakRowState(): MutableStateFlow<JoyDownData> {
        return streakRowState
    }

    fun getProgressState(): MutableStateFlow<MoodDistributionData> {
        return progressState
    }

    fun getHeaderState(): MutableStateFlow<ChartData> {
        return headerState
    }

    fun getMessages(): MutableSharedFlow<String> {
        return messages
    }

    fun getLastWeekState(): MutableStateFlow<StatsDataContainer> {
        return lastWeekState
    }

    fun getStreakDays(): MutableStateFlow<List<DayInfo>> {
        return streakDays
    }

    fun getJoyDownState(): MutableStateFlow<YearInPixelData?> = joyDownState

    fun onStatDirectionChanged(statsItem: StatSection, direction: Direction) {
        // No reload happens here; any new values must arrive through the flows that loadStatsData
        // is already collecting.
        getStatsDataUseCase.changeDirection(statsItem, direction)
        settingsAnalyticsHelper.trackStatSection(statsItem, direction)
    }

    fun onJoyDownChanged(state: JoyDownState) {
        settingsAnalyticsHelper.trackJoyDownState(state)
    }

    fun onStatsModeChanged(mode: StatsMode) {
        getStatsDataUseCase.setMode(mode)
        settingsAnalyticsHelper.trackStatsMode(mode)
    }

    // The first call only marks the initial load; init has already requested the data.
    fun refresh() {
        // For example, init, then refresh twice: the first call only sets the flag, and the second
        // reloads both data sets.
        if (initialLoadDone) {
            Logger.debug("get stats data")
            loadLastWeekData()
            loadStatsData()
        } else {
            initialLoadDone = true
        }
    }
}
