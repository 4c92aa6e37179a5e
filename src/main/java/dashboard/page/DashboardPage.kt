package dashboard.page

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dailytasks.hasUncompletedTasks
import app.motivation.Motivation
import meltabex.dashboard.DashboardSection
import com.jalnenex.breeze.home.presentation.main.DashboardViewModel
import com.jalnenex.breeze.moodcore.entity.Mood
import dashboard.AchievementSection
import dashboard.DailyMotivation
import dashboard.DailyTasksSection
import dashboard.DailyTip
import dashboard.DashboardChartSection
import dashboard.DashboardTopAppBar
import dashboard.GameSection
import androidx.compose.ui.Alignment
import ui.theme.ColorPalette
import insights.navigation.TestNavParam
import unnamed.CreateMoodSection

/**
 * Builds the home dashboard as one scrolling column of sections, reading each section's data from
 * the view model's state holders and sending user actions out through the callbacks; the string
 * passed with onAddMood and openGame tags which section started the action.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DashboardPage(
    viewModel: DashboardViewModel,
    onOpenJournal: () -> Unit,
    onAddMood: (String, Mood) -> Unit,
    onShareMotivation: (Motivation) -> Unit,
    onOpenTestClick: (TestNavParam) -> Unit,
    onOpenCourseClick: (String) -> Unit,
    onOpenStatsScreen: () -> Unit,
    onRateClick: () -> Unit,
    openGame: (String) -> Unit,
) {
    // Each collected state is read via .value inside the list items, so a new emission recomposes
    // the items that read it.
    val todayMoodState = viewModel.todayMoodState.collectAsState()
    val dailyMotivationState = viewModel.dailyMotivationState.collectAsState()
    val achievementsState = viewModel.achievementsState.collectAsState()
    val moodChartState = viewModel.moodChartState.collectAsState()
    val dailyTipState = viewModel.dailyTipState.collectAsState()
    val dailyTasksState = viewModel.dailyTasksState.collectAsState()

    // Keyed on Unit, so onResume runs once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.onResume()
    }

    // The content below does not use innerPadding, which is why the unused-padding lint warning is
    // suppressed above.
    Scaffold(
        topBar = { DashboardTopAppBar(onOpenJournal) },
        backgroundColor = ColorPalette.background
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                item {
                    // The first slot shows only one of three sections: pending daily tasks come
                    // first, whatever the mood state.
                    if (dailyTasksState.value.hasUncompletedTasks()) {
                        DailyTasksSection(
                            dailyTasksState.value,
                            { onAddMood("daily_tasks", Mood.NONE) },
                            onOpenTestClick,
                            onOpenCourseClick,
                            onRateClick,
                            { viewModel.onShareClick() },
                            { openGame("daily_tasks") },
                            { onShareMotivation(dailyMotivationState.value) }
                        )
                    } else {
                        // Once no tasks are pending, a true mood state shows the tip and false
                        // shows the mood entry prompt.
                        if (todayMoodState.value) {
                            DailyTip(dailyTip = dailyTipState.value)
                        } else {
                            // The mood chosen here is passed through, unlike the task and chart
                            // paths, which always send Mood.NONE.
                            CreateMoodSection(onAddMood = { onAddMood("dashboard", it) })
                        }
                    }
                }
                item {
                    AchievementSection(
                        achievementsData = achievementsState.value,
                        onOpenTestClick = onOpenTestClick
                    )
                }
                item {
                    GameSection(onGameClick = { openGame("dashboard") })
                }
                item {
                    // The section reports clicks through logClick, which calls trackHomePlacement
                    // on the view model.
                    DashboardSection(logClick = { viewModel.trackHomePlacement() })
                }
                item {
                    // The value is copied into a local so that the share lambda sends the same
                    // motivation that was drawn.
                    val motivation1 = dailyMotivationState.value
                    // An empty motivation text leaves this item with no content instead of an
                    // empty card.
                    if (motivation1.text.isNotEmpty()) {
                        DailyMotivation(motivation = motivation1) { onShareMotivation(motivation1) }
                    }
                }
                item {
                    // Average and per-weekday moods come from the same chart state, so both update
                    // together.
                    DashboardChartSection(
                        mood = moodChartState.value.averageMood,
                        moodsForEveryWeekDay = moodChartState.value.moods,
                        onOpenStatsScreen = onOpenStatsScreen,
                        onAddMood = { onAddMood("dashboard", Mood.NONE) }
                    )
                }
                item {
                    // A fixed 105 dp of trailing space after the chart lets the list scroll past
                    // its last section.
                    Spacer(modifier = Modifier.height(105.dp))
                }
            }
        )
    }
}
