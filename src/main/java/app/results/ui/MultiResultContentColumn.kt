/*
 * Renders one test's results in a vertical column. The heading and first description come from the
 * first result, then the test's own description follows, then one expandable entry for each item
 * that toDisplayList yields. When the result list is empty, nothing is drawn inside the column.
 */
package app.results.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.toDisplayList
import app.insight.model.TestWithResultsContainer
import ui.theme.SpacingTokens

@Composable
fun MultiResultContentColumn(
    modifier: Modifier = Modifier,
    testResultState: TestWithResultsContainer
) {

    Column(modifier = modifier) {
        if (testResultState.results.isNotEmpty()) {
            // Only the first result feeds the heading: a title "A" with subtitle "B" reads "A:" on
            // one line and "B" on the next.
            val singleResultItem = testResultState.results.first()

            ResultTitle(
                text = singleResultItem.title + ":\n" + singleResultItem.subtitle,
            )
            ResultDescription(
                text = singleResultItem.description,
            )
            Spacer(
                modifier = Modifier.height(
                    SpacingTokens.SPACING_XS
                )
            )
            ResultDescription(
                text = testResultState.test.description,
            )
            testResultState.results.toDisplayList().forEach {
                ExpandableResultDescription(
                    result = it
                )
            }
            Spacer(
                modifier = Modifier.height(
                    SpacingTokens.SPACING_S
                )
            )
        }
    }
}
