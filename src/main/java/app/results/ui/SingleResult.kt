/*
 * Shows the first result of a test container as a title over its formatted description, followed
 * by a content-sized spacer.
 */
package app.results.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.insight.model.TestWithResultsContainer
import app.common.empty
import ui.theme.SpacingTokens

@Composable
fun SingleResultContentColumn(
    modifier: Modifier = Modifier,
    testResultState: TestWithResultsContainer
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // firstOrNull yields null for an empty results list, so both texts fall back to
        // String.empty() and the column still lays out. Any results after the first are ignored.
        val singularResult = testResultState.results.firstOrNull()
        ResultTitle(text = singularResult?.title ?: String.empty())
        ResultDescription(
            text = singularResult?.description ?: String.empty()
        )
        Spacer(
            modifier = Modifier.height(SpacingTokens.contentSpacing)
        )
    }
}
