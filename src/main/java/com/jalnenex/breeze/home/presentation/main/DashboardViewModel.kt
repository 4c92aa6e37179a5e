/*
 * Keeps the home dashboard's state in MutableStateFlows, each seeded from a stored value when the
 * ViewModel is built and then refreshed by coroutines in viewModelScope. The init block starts
 * every load and registers a receiver for in-app task-completion broadcasts, which onCleared
 * unregisters. onResume reloads the same data, plus the daily tasks, except on its first call,
 * which comes right after init. When a broadcast leaves every daily task completed and completion
 * was not yet logged, a completion event is sent and then marked as logged.
 */
package com.jalnenex.breeze.home.presentation.main

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.progress.CompletionTracker
import app.analytics6.PlacementAnalytics
import app.analytics9.AnalyticsTracker
import app.common.empty
import app.dailytasks.DailyTasksContainer
import app.dailytasks.hasUncompletedTasks
import app.home.usecase.GetAchievementsUseCase
import app.home.usecase.GetDailyMotivationUseCase
import app.home.usecase.GetDailyTipUseCase
import app.home.usecase.GetMoodChartDataUseCase
import app.home.usecase.GetTodayMoodsUseCase
import logging.Logger
import app.result.getOrDefault
import app.result.getOrNull
import app.share.ShareTextUseCase
import com.jalnenex.breeze.meltabex.analytics.entity.MeltabexPlacement
import com.jalnenex.breeze.dailytasks.entity.model.TaskType
import containers.AchievementsContainer
import containers.MoodChartDataContainer
import dailytasks.GetDailyTasksUseCase
import dailytasks.UpdateDailyTasksUseCase
import dailytasks.usecase.UpdateDailyTasksWereLoggedUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale

class DashboardViewModel constructor(
    private val application: Application,
    private val getTodayMoodsUseCase: GetTodayMoodsUseCase,
    private val getDailyMotivationUseCase: GetDailyMotivationUseCase,
    private val getAchievementsUseCase: GetAchievementsUseCase,
    private val getMoodChartDataUseCase: GetMoodChartDataUseCase,
    private val getDailyTipUseCase: GetDailyTipUseCase,
    private val meltabexAnalyticsHelper: PlacementAnalytics,
    private val getDailyTasksUseCase: GetDailyTasksUseCase,
    private val updateDailyTasksUseCase: UpdateDailyTasksUseCase,
    private val shareTextUseCase: ShareTextUseCase,
    private val settingsAnalyticsHelper: AnalyticsTracker,
    private val analyticsHelper: CompletionTracker,
    private val updateDailyTasksWereLoggedUseCase: UpdateDailyTasksWereLoggedUseCase,
) : ViewModel() {

    /**
     * Seeded without suspending so the page has a value to show before the launched loads finish.
     */
    val dailyTipStateFlow = MutableStateFlow(getDailyTipUseCase.getSavedTip())
    val todayMoodStateFlow = MutableStateFlow(getTodayMoodsUseCase.hasLoggedMoodToday())
    val dailyMotivationStateFlow =
        MutableStateFlow(getDailyMotivationUseCase.getStoredMotivation())
    val dailyTasksStateFlow = MutableStateFlow(getDailyTasksUseCase.getDailyTasks())
    val achievementsStateFlow: MutableStateFlow<AchievementsContainer> =
        MutableStateFlow(AchievementsContainer.empty)
    val moodChartStateFlow = MutableStateFlow(MoodChartDataContainer.empty)

    // The names DashboardPage reads.
    val dailyTipState get() = dailyTipStateFlow
    val todayMoodState get() = todayMoodStateFlow
    val dailyMotivationState get() = dailyMotivationStateFlow
    val dailyTasksState get() = dailyTasksStateFlow
    val achievementsState get() = achievementsStateFlow
    val moodChartState get() = moodChartStateFlow

    /**
     * Stays false until the first onResume, which only sets it, because init has already started
     * every load.
     */
    private var hasLoaded = false

    /**
     * Kept so onCleared can unregister the same instance; null before registration and after
     * clearing.
     */
    private var dailyTaskReceiver: BroadcastReceiver? = null

    init {
        checkUserTodayMood()
        checkDailyMotivation()
        loadAchievements()
        loadMoodCharData()
        checkDailyTip()
        listenDailyTaskChanges()
    }

    /**
     * The result is not collected here; achievementsStateFlow is written only by the collector
     * started in loadAchievements.
     */
    private fun invalidateAchievementsCache() {
        viewModelScope.launch {
            viewModelScope.launch {
                getAchievementsUseCase(true)
            }
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun listenDailyTaskChanges() {
        // Refresh daily tasks whenever a task completion is broadcast
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Other actions fall through and are ignored.
                when (intent?.action) {
                    "daily_task_completed_event" -> {
                        // Get task type extra from intent
                        val taskType = intent.getStringExtra("task_type") ?: String.empty()
                        // A missing extra becomes an empty string, which is passed unchanged to
                        // TaskType.fromName and the params.
                        val taskId = intent.getStringExtra("task_id") ?: String.empty()
                        // Update daily tasks state
                        viewModelScope.launch {
                            updateDailyTasksUseCase(
                                UpdateDailyTasksUseCase.Params(
                                    TaskType.fromName(taskType),
                                    taskId
                                )
                            )
                            // Read again after the update so the state shows the change; a failed
                            // read falls back to the default container.
                            dailyTasksStateFlow.value = getDailyTasksUseCase(Unit).getOrDefault(
                                DailyTasksContainer.defaultContainer
                            )
                            // Checks wasLogged so a logged day is not logged again;
                            // logDailyTasksData also returns early while any task is uncompleted.
                            if (!dailyTasksStateFlow.value.wasLogged) {
                                logDailyTasksData()
                            }
                        }
                    }
                }
            }
        }

        val filter = IntentFilter("daily_task_completed_event")

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            application,
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        dailyTaskReceiver = receiver
    }

    override fun onCleared() {
        // Unregisters from the same application context used to register; otherwise the receiver,
        // which holds this ViewModel, would outlive it.
        dailyTaskReceiver?.let { application.unregisterReceiver(it) }
        dailyTaskReceiver = null
        super.onCleared()
    }

    private fun loadAchievements() {
        viewModelScope.launch {
            // The collector is launched as a child of this coroutine, so it keeps updating the
            // state until viewModelScope is cancelled.
            getAchievementsUseCase(false)
                .onEach { result ->
                    achievementsStateFlow.value = result.getOrDefault(AchievementsContainer.empty)
                }
                .launchIn(this)
        }
    }

    private fun loadDailyTasksData() {
        viewModelScope.launch {
            val updatedTasks = getDailyTasksUseCase(Unit).getOrDefault(
                DailyTasksContainer.defaultContainer
            )
            dailyTasksStateFlow.value = updatedTasks
        }
    }

    private fun loadMoodCharData() {
        viewModelScope.launch {
            // If the use case fails, getOrNull gives null, no collection starts and the chart
            // keeps its current value.
            getMoodChartDataUseCase(Unit).getOrNull()?.onEach { result ->
                moodChartStateFlow.value = result
            }?.launchIn(this)
        }
    }

    /**
     * Reads the tasks afresh and continues only when all three are completed. For tasks of types
     * A, B and C it logs names "a,b,c" and count "3", then records that the day was logged.
     */
    private suspend fun logDailyTasksData() {
        val updatedTasks = getDailyTasksUseCase(Unit).getOrDefault(
            DailyTasksContainer.defaultContainer
        )
        // Check that there are no uncompleted tasks
        if (updatedTasks.hasUncompletedTasks()) return

        val tasks = listOf(
            updatedTasks.firstTask,
            updatedTasks.secondTask,
            updatedTasks.thirdTask
        )
        val taskNames = tasks
            .joinToString(",") { it.type.name.lowercase(Locale.ENGLISH) }
        // Always "3", because the list has exactly three entries.
        val tasksCompleted = tasks.size.toString()

        analyticsHelper.logCompletion(taskNames, tasksCompleted)
        updateDailyTasksWereLoggedUseCase(Unit)
    }

    private fun checkDailyMotivation() {
        viewModelScope.launch {
            // On failure the stored motivation already in the flow is kept.
            getDailyMotivationUseCase(Unit).getOrNull()?.let { motivation ->
                dailyMotivationStateFlow.value = motivation
            }
        }
    }

    private fun checkDailyTip() {
        viewModelScope.launch {
            // On failure the saved tip already in the flow stays.
            getDailyTipUseCase(Unit).getOrNull()?.let { tip ->
                dailyTipStateFlow.value = tip
            }
        }
    }

    private fun checkUserTodayMood() {
        viewModelScope.launch {
            // Collects an ongoing flow, so later mood entries update the state without another
            // call.
            getTodayMoodsUseCase(Unit)
                .getOrNull()
                ?.onEach { result ->
                    todayMoodStateFlow.value = result
                }
                ?.launchIn(this)
        }
    }

    fun trackHomePlacement() = meltabexAnalyticsHelper.trackPlacement(MeltabexPlacement.HOME)

    /**
     * Records the share source, then builds the store details URL with this app's package name as
     * the id parameter, for example ...details?id=com.example.app, and shares it from a coroutine.
     */
    fun onShareClick() {
        settingsAnalyticsHelper.trackSource("daily_tasks")
        // Build the store link for this app
        val builder: Uri.Builder =
            Uri.parse("http://play.google.com/store/apps/details").buildUpon().apply {
                appendQueryParameter("id", application.packageName)
            }
        viewModelScope.launch {
            Logger.log("Share link to $builder")
            shareTextUseCase(builder.toString())
        }
    }

    /**
     * Skips the first call because init has just loaded the same data; later calls refresh after
     * the user returns to the screen.
     */
    fun onResume() {
        if (hasLoaded) {
            checkUserTodayMood()
            checkDailyMotivation()
            invalidateAchievementsCache()
            loadMoodCharData()
            checkDailyTip()
            // Only here are daily tasks reloaded; at construction the flow is seeded directly from
            // getDailyTasks.
            loadDailyTasksData()
        } else {
            hasLoaded = true
        }
    }
}
