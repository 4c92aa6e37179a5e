package stats.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.courses.nav.UnlockScreen
import app.stats.DayInfo
import app.stats.StatsDataContainer
import com.jalnenex.breeze.stats.domain.entity.StatSection
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import com.jalnenex.breeze.stats.presentation.StatsViewModel
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The stats tab. While the user has not paid (the last-week stats come back locked) it is the
 * unlock screen, whose button asks for the paywall through [onUnlockClick]; once paid, the period
 * tabs, the streak row and the four stats cards, all computed from the mood entries.
 */
@Composable
fun StatsPage(viewModel: StatsViewModel, onUnlockClick: (String) -> Unit, onBack: () -> Unit) {
    // The first call only marks the load that init started; each later return reloads.
    LaunchedEffect(Unit) { viewModel.refresh() }
    val lastWeek by viewModel.getLastWeekState().collectAsState()
    if (lastWeek == StatsDataContainer.UNSET) return
    if (lastWeek.locked) {
        UnlockScreen(onUnlockClick, onBack)
        return
    }
    var mode by rememberSaveable { mutableStateOf(StatsMode.WEEK) }
    val chartData by viewModel.getHeaderState().collectAsState()
    val joyDownData by viewModel.getStreakRowState().collectAsState()
    val distribution by viewModel.getProgressState().collectAsState()
    val yearData by viewModel.getJoyDownState().collectAsState()
    val streakDays by viewModel.getStreakDays().collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().background(ColorPalette.background)
            .verticalScroll(rememberScrollState()).padding(SpacingTokens.space16),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
    ) {
        TabsStats(onSwitch = { mode = it; viewModel.onStatsModeChanged(it) })
        StreakRow(streakDays)
        MoodChartSection(mode, chartData) { viewModel.onStatDirectionChanged(StatSection.MOOD_CHART, it) }
        JoyDownGraphsSection(joyDownData, onSwitch = viewModel::onJoyDownChanged) {
            viewModel.onStatDirectionChanged(StatSection.JOY_DOWN_CHART, it)
        }
        MoodDistributionSection(distribution) { viewModel.onStatDirectionChanged(StatSection.MOOD_DISTRIBUTION_CHART, it) }
        yearData?.let { PixelSection(it) { direction -> viewModel.onStatDirectionChanged(StatSection.YEAR_IN_PIXEL, direction) } }
    }
}

/** The streak row: each day by its weekday, marked while it is part of the streak. */
@Composable
private fun StreakRow(days: List<DayInfo>) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        days.forEach { day ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val color = if (day.withActivity) ColorPalette.accent else ColorPalette.pixelEmpty
                Box(Modifier.size(28.dp).background(color, CircleShape))
                Text(day.name, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
