/*
 * Lays out a test's result screen as one vertically scrolling column: the first result's image, a
 * content column, then the help and insight sections. showReminderSection picks which content
 * column is used. The help section appears only when the test has at least one result, and
 * insights also need a non-empty list. Insight taps are forwarded with the escaped insight id
 * together with the test's id.
 */
package app.results.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.empty
import app.common.escapeQueryChars as toSlug
import meltabex.dashboard.MeltabexTestResultSection as LogHelpSection
import app.insight.model.InsightPreviewItem
import app.insight.model.TestWithResultsContainer
import app.insights.ui.InsightsListSection
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.insights.R
import java.io.File
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun TestResultScreen(
    testResultState: TestWithResultsContainer,
    showReminderSection: Boolean,
    insightsState: List<InsightPreviewItem>,
    logHelpClick: () -> Unit,
    onInsightClick: (String, String) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // Only the first result supplies the image, and an empty list gives null here.
        val result = testResultState.results.firstOrNull()
        // Without a result the image falls back to the String.empty() path
        val imagePath = result?.image ?: String.empty()
        // Loads the image from a local file path with crossfade off, so it appears without a fade
        // inside a fixed 270 dp slot.
        Image(
            painter = rememberImagePainter(
                data = File(imagePath),
                builder = { crossfade(false) }
            ),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.itemPadding)
                .height(270.dp)
                .background(ColorPalette.imageBackground)
        )

        val columnModifier = Modifier
            .fillMaxWidth()
        // Both columns get the same full-width modifier and the whole result container, so the
        // flag alone decides which one is shown.
        if (showReminderSection) {
            SingleResultContentColumn(
                modifier = columnModifier,
                testResultState = testResultState,
            )
        } else {
            MultiResultContentColumn(
                modifier = columnModifier,
                testResultState = testResultState,
            )
        }

        // With no results, neither the help section nor the insights are shown, even if
        // insightsState has items.
        if (testResultState.results.isNotEmpty()) {
            LogHelpSection(logHelpClick)

            if (insightsState.isNotEmpty()) {
                // The insight id is escaped with toSlug before it leaves the screen, and the test
                // id is passed as the second argument.
                InsightsListSection(
                    insights = insightsState,
                    title = stringResource(R.string.test_insights),
                    subtitle = stringResource(R.string.test_result_based),
                    onInsightClick = { id ->
                        onInsightClick(id.toSlug(), testResultState.test.id)
                    },
                )

            }
        }
        // Two identical spacers add twice spacerHeight of empty space at the bottom of the
        // scrolling content.
        Spacer(modifier = Modifier.height(SpacingTokens.spacerHeight))
        Spacer(modifier = Modifier.height(SpacingTokens.spacerHeight))
    }
}
