/*
 * Draws a blank vertical gap whose height in dp is parsed from a string; empty or non-numeric text
 * gives a zero-height gap.
 */
package app.insights.markdown

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InsightSpacer(value: String) {
    Spacer(modifier = Modifier.height((value.toIntOrNull() ?: 0).dp))
}
