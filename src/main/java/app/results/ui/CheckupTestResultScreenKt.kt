/*
 * Draws a vertically scrolling check-up result screen from state and callbacks passed in by the
 * caller. A progress section and a latest-result section always show. A help section, an insights
 * card and a reminder section show only when there are both results and insights. The latest
 * result is the last entry of the results list. One date formatter is shared by the latest-result
 * and reminder sections.
 */
package app.results.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.escapeQueryChars
import meltabex.dashboard.MeltabexTestResultSection as HelpSection
import app.insight.model.InsightPreviewItem
import app.insight.model.ResultItem
import app.insight.model.TestWithResultsContainer
import app.insights.ui.InsightsListSection
import com.jalnenex.breeze.insights.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
@Composable
internal fun CheckupTestResultScreen(
    testResultState: TestWithResultsContainer,
    chartResults: List<ResultItem>,
    progress: Int,
    showLatest: Boolean,
    reminderEnabled: Boolean,
    insightsState: List<InsightPreviewItem>,
    onPossibleResultsClick: () -> Unit,
    onReminderClick: (Boolean) -> Unit,
    logHelpClick: () -> Unit,
    onInsightClick: (String, String) -> Unit,
) {
    // Created again on every recomposition with an English locale, so the abbreviated month name
    // does not follow the device language.
    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    // Check-up results come ordered oldest first (GetUserResultUseCase), so the latest is the last;
    // null when the list is empty.
    val latestResult = testResultState.results.lastOrNull()
    // With no results this falls back to the epoch, so the sections below still get a non-null
    // date while latestResult itself stays null.
    val latestResultDate = latestResult?.date ?: Date(0)
    // The scroll state is remembered across recompositions, so the scroll position survives
    // updates to the inputs.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.Space16)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProgressCheckUpSection(currentStats = progress, chartResults, onPossibleResultsClick)
        Spacer(modifier = Modifier.height(SpacingTokens.Space16))
        LatestResultSection(
            testResultState,
            dateFormat,
            latestResultDate,
            latestResult,
            showLatest
        )
        Spacer(modifier = Modifier.height(SpacingTokens.Space8))
        // Both lists must be non-empty. Because the reminder sits inside this block, it only ever
        // receives a real result date and never the epoch fallback.
        if (testResultState.results.isNotEmpty() && insightsState.isNotEmpty()) {
            HelpSection(logHelpClick)
            Spacer(modifier = Modifier.height(SpacingTokens.Space16))
            // Wraps the insights list in a card background with corners rounded by Space16.
            Box(
                modifier = Modifier
                    .background(
                        ColorPalette.cardBackground,
                        shape = RoundedCornerShape(SpacingTokens.Space16),
                    )
            ) {
                // Each clicked link is passed through escapeQueryChars, then forwarded to
                // onInsightClick with the test id as its second argument.
                InsightsListSection(
                    insights = insightsState,
                    title = stringResource(R.string.test_insights),
                    subtitle = stringResource(R.string.test_result_based),
                    isCheckup = true,
                    onInsightClick = { link ->
                        onInsightClick(
                            link.escapeQueryChars(),
                            testResultState.test.id
                        )
                    },
                )
            }
            Spacer(modifier = Modifier.height(SpacingTokens.Space16))
            TestReminderSection(latestResultDate, dateFormat, reminderEnabled, onReminderClick,)
            // These two Space48 spacers stack, leaving twice that gap below the reminder at the
            // end of the scroll content.
            Spacer(modifier = Modifier.height(SpacingTokens.Space48))
            Spacer(modifier = Modifier.height(SpacingTokens.Space48))
        }
    }
}
