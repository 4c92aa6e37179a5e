/*
 * Draws a single line of centred, secondary-coloured text in the weekly chart's place. It takes no
 * arguments, so its wording and look come only from the home module's string, the theme and the
 * spacing tokens.
 */
package placeholder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalnenex.breeze.home.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/** Stands in the weekly mood chart while no mood has been logged this week. */
@Composable
fun NoDataChartPlaceholder() {
    // The text fills the width so that centring places it in the middle of the chart area.
    Text(
        text = stringResource(R.string.no_mood_chart_data),
        modifier = Modifier.fillMaxWidth().padding(SpacingTokens.space24),
        style = MaterialTheme.typography.body1.copy(color = ColorPalette.textSecondary),
        textAlign = TextAlign.Center,
    )
}
