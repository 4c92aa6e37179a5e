/*
 * Picks the first screen at startup and emits it once on resultFlow. Init starts two coroutines.
 * One loads grouped moods. The other fetches remote config, waits one second, starts the reminder
 * task, runs the loading calls in order, then reads the startup flags and picks a route.
 */
package com.jalnenex.breeze.presentation.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.usecase.GetDailyMotivationUseCase
import app.home.usecase.GetTodayMoodsUseCase
import logging.Logger
import app.mood.usecase.GetUserMoodsGroupedUseCase
import app.reminder.TestReminderRescheduler
import config.RemoteConfig
import app.result.getOrDefault
import app.startup.FetchRemoteConfigUseCase
import app.startup.LoadStartupDataUseCase
import startup.NeedEnterPasscodeUseCase
import startup.NeedShowFunnelUseCase
import startup.NeedShowObUseCase
import dailytasks.GetDailyTasksUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import usecase.launch

internal class SplashViewModel(
    loadStartupDataUseCase: LoadStartupDataUseCase,
    getUserMoodsGroupedUseCase: GetUserMoodsGroupedUseCase,
    initTodayMoodUseCase: GetTodayMoodsUseCase,
    initDailyMotivationUseCase: GetDailyMotivationUseCase,
    private val needShowObUseCase: NeedShowObUseCase,
    private val needShowFunnelUseCase: NeedShowFunnelUseCase,
    private val needEnterPasscodeUseCase: NeedEnterPasscodeUseCase,
    private val enableReminderIfNeededUseCase: TestReminderRescheduler,
    private val initRemoteConfigUseCase: FetchRemoteConfigUseCase,
    private val getDailyTasksUseCase: GetDailyTasksUseCase,
    private val remoteConfig: RemoteConfig
): ViewModel() {
    enum class Result{ NONE, OB, MAIN, PASSCODE, FUNNEL, SIGN_IN }

    /**
     * Emitted only once, from init, with no replay, so a collector that subscribes after the emit
     * never gets the route.
     */
    val resultFlow = MutableSharedFlow<Result>()

    init {
        viewModelScope.launch {
            getUserMoodsGroupedUseCase(Unit)
        }

        // Separate from the moods coroutine above, so routing does not wait for the moods to be
        // grouped.
        viewModelScope.launch {
            initRemoteConfigUseCase(Unit)
            delay(1000)
            // Started within this coroutine's scope, not awaited here
            enableReminderIfNeededUseCase.launch(this, Unit)
            initTodayMoodUseCase(Unit)
            initDailyMotivationUseCase(Unit)
            loadStartupDataUseCase(Unit)
            getDailyTasksUseCase(Unit)

            val needOpenPassCode = needEnterPasscodeUseCase(Unit).getOrDefault(false)
            // If a read fails, the passcode flag falls back to false, while onboarding and the
            // funnel fall back to true and are shown.
            val needOpenOb = needShowObUseCase(Unit).getOrDefault(true)
            // Sign-in is only considered when onboarding is due, and the config is read after the
            // fetch above.
            val needSignIn = needOpenOb && remoteConfig.needSignIn()
            val needOpenFunnel = needShowFunnelUseCase(Unit).getOrDefault(true)
            Logger.log("enter passcode = $needOpenPassCode")
            // First match wins. Onboarding due, no sign-in and passcode set gives OB, so the
            // passcode screen opens only when onboarding and the funnel are both off.
            val route = when {
                needSignIn -> Result.SIGN_IN
                needOpenOb -> Result.OB
                needOpenFunnel -> Result.FUNNEL
                needOpenPassCode -> Result.PASSCODE
                else -> Result.MAIN
            }

            Logger.log("Open $route")
            resultFlow.emit(route)
        }
    }

}
