/*
 * Draws a section heading for the mood editor in the theme's title colour, at 18sp in normal
 * weight.
 */
package mood.edit.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun CreateMoodTitle(
    text: String,
) {
    // The two chained paddings act as one padding, `itemSpacing` above and `edgePadding` at the
    // start; the other sides get none.
    Text(
        text = text,
        modifier = Modifier
            .padding(
                top = SpacingTokens.itemSpacing,
            )
            .padding(
                start = SpacingTokens.edgePadding,
            ),
        style = MaterialTheme.typography
            .body2
            .copy(
                color = ColorPalette.titleText,
                fontWeight = FontWeight.Normal,
                fontSize = 18.sp,
            ),
    )
}
