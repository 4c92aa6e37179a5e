/*
 * Builds a Compose Shape made of evenly spaced rectangular dashes along one axis. Each
 * createOutline call fits a whole number of steps into the given size, so the dashes start and end
 * flush with the edges. The requested step length is only a target and is stretched or shrunk to
 * fit.
 */
package app.animation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.jalnenex.breeze.compose_common.ui.DashedShapeDirection
import kotlin.math.roundToInt

/**
 * step is the target length of one dash plus its gap. stepFraction is the share of each step
 * filled by the dash, with the rest left as gap. direction chooses the axis the dashes run along.
 */
data class DashedShape(
    private val step: Dp,
    private val stepFraction: Float = 0.8f,
    private val direction: DashedShapeDirection = DashedShapeDirection.VERTICAL,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline.Generic {
        val path = Path()
        with(density) {
            val stepPx = step.toPx()
            // Number of steps along the chosen axis, rounded. For example, a 100px height with a
            // 30px step gives 3.33, which rounds to 3.
            val stepCount =
                ((if (direction == DashedShapeDirection.VERTICAL) size.height else size.width) / stepPx).roundToInt()
            // Actual step length, so the steps fill the axis exactly. In that example it is 100 /
            // 3 ≈ 33.3px, giving a 26.7px dash and a 6.7px gap at fraction 0.8. If the count
            // rounds to zero, repeat below runs no times and the outline is empty.
            val stepFull = (if (direction == DashedShapeDirection.VERTICAL) size.height else size.width) / stepCount
            // Each dash spans the whole cross axis: the full width for vertical dashes, the full
            // height for horizontal ones.
            val dashSize = Size(
                if (direction == DashedShapeDirection.VERTICAL) size.width else stepFull * stepFraction,
                if (direction == DashedShapeDirection.VERTICAL) stepFull * stepFraction else size.height,
            )
            // Dash number index starts at index × stepFull on the main axis and at 0 on the other
            // axis.
            repeat(stepCount) { index ->
                path.addRect(
                    Rect(
                        offset = Offset(
                            if (direction == DashedShapeDirection.VERTICAL) {
                                0f
                            } else {
                                stepFull * index
                            },
                            if (direction == DashedShapeDirection.VERTICAL) {
                                stepFull * index
                            } else {
                                0f
                            },
                        ),
                        size = dashSize,
                    ),
                )
            }
            path.close()
        }
        return Outline.Generic(path)
    }
}
