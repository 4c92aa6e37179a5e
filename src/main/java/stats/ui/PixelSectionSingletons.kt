/*
 * Holds one shared header lambda for the year pixel section, using the pixel icon and strings and
 * the graph text color.
 */
package stats.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlaceholderVerticalAlign
import com.jalnenex.breeze.stats.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

internal object PixelSectionSingletons {
    /**
     * Passes TextCenter in place of the default Center, like the mood distribution header.
     */
    val pixelHeader: @Composable () -> Unit = {
        GraphStatsHeader(
                Modifier.padding(SpacingTokens.space16),
                R.drawable.ic_year_pixel,
                R.string.stats_page_pixel,
                R.string.stats_page_pixel_descr,
                ColorPalette.graphTextColor,
                PlaceholderVerticalAlign.TextCenter
        )
    }
}
