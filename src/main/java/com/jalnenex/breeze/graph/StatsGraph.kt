package com.jalnenex.breeze.graph

import app.stats2.GetStatsDataUseCase
import app.stats2.GetStreakRowUseCase
import app.stats2.MoodCalendarViewModel
import app.stats2.MoodDistributionDataUseCase
import app.stats2.MoodStatsUseCase
import app.stats2.MoodSummaryViewModel
import app.stats2.YearStatsViewModel
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.stats.presentation.StatsMainPageViewModel
import com.jalnenex.breeze.stats.presentation.StatsViewModel
import stats.analytics.StatsAnalyticsTracker

/**
 * The stats part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 *
 * Needs from other parts: `userMoodRepository` (MoodGraph), `appPreferences` (the premium flag) and
 * `analyticsTracker` of the start's graph.
 */
private fun DaggerAppComponent.getStreakRowUseCase() = GetStreakRowUseCase(userMoodRepository)

private fun DaggerAppComponent.moodStatsUseCase() = MoodStatsUseCase(userMoodRepository, appPreferences)

/** One per view model: it keeps the selected period and mode of each card. */
private fun DaggerAppComponent.getStatsDataUseCase() = GetStatsDataUseCase(
    userMoodRepository, MoodCalendarViewModel(), MoodSummaryViewModel(), MoodDistributionDataUseCase(), YearStatsViewModel(),
)

internal fun DaggerAppComponent.statsViewModels(): ViewModels = mapOf(
    StatsViewModel::class.java to { _ ->
        StatsViewModel(getStreakRowUseCase(), moodStatsUseCase(), statsAnalyticsTracker, getStatsDataUseCase())
    },
    StatsMainPageViewModel::class.java to { _ ->
        StatsMainPageViewModel(getStreakRowUseCase(), moodStatsUseCase(), statsAnalyticsTracker)
    },
)
