/*
 * Draws a solid rounded bar sized by its two parameters, 84 by 10 dp by default, in the theme's
 * surface color. Its corner radius is a fixed spacing token rather than derived from the height,
 * so the ends become fully round only when that token is at least half the height.
 */
package app.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun OvalLine(
    height: Dp = 10.dp,
    width: Dp = 84.dp,
) {
    Box(
        modifier = Modifier
            .height(height)
            .width(width)
            .background(
                color = ColorPalette.surface,
                shape = RoundedCornerShape(SpacingTokens.spacingMedium),
            ),
    )
}
