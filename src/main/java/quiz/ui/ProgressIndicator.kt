/*
 * Draws a horizontal pill-shaped bar: a full-width track, and over it a fill whose width is the
 * track width times the fraction held by ProgressState.
 */
package quiz.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import ui.theme.ColorPalette

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    progressState: ProgressState = rememberProgressState(initValue = 0f),
) {
    Box(
        modifier = modifier.drawBehind {
            drawRoundRect(
                color = ColorPalette.surface,
                cornerRadius = CornerRadius(size.height / 2, size.height / 2)
            )

            // For a track 200 wide at progress 0.25, the fill is 50 wide. A corner radius of half
            // the height rounds both ends.
            drawRoundRect(
                color = ColorPalette.progress,
                size = Size(
                    width = size.width * progressState.getProgress(),
                    height = size.height
                ),
                cornerRadius = CornerRadius(size.height / 2, size.height / 2)
            )
        },
    )
}

/**
 * With no keys, initValue is read only on the first composition.
 */
@Composable
fun rememberProgressState(initValue: Float) = remember {
    ProgressState(initValue)
}
