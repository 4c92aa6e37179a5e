/*
 * Builds a vertical column of rounded square dots as a Compose Shape. Each dot is as wide and as
 * tall as the shape's width. The dots are spaced so that a whole number of steps exactly fills the
 * height.
 */
package app.animation

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedShape(
    private val step: Dp,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline.Generic {
        val path = Path()
        with(density) {
            val stepPx = step.toPx()
            // Number of steps, rounded. For example, a 95px height with a 20px step gives 4.75,
            // which rounds to 5 steps of 19px each.
            val stepCount = (size.height / stepPx).roundToInt()
            val stepFull = size.height / stepCount
            // Each dot is a square whose side equals the shape's width. Its corners are rounded by
            // a fixed 50px radius that does not scale with density.
            val dashSize = Size(size.width, size.width)
            repeat(stepCount) { index ->
                path.addRoundRect(
                    RoundRect(
                        Rect(
                            offset = Offset(0f, stepFull * index),
                            size = dashSize,
                        ),
                        CornerRadius(50f, 50f),
                    ),
                )
            }
            path.close()
        }
        return Outline.Generic(path)
    }
}
