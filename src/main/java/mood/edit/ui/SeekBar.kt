/*
 * Draws a seek bar on a Canvas and sends drag gestures to a SeekBarState. Each draw writes the
 * measured width and thumb size back into the state, which onDrag uses to turn a touch x into
 * progress. Layers are drawn in order: track, step markers, blurred shadow, active track, then the
 * filled thumb with a ring on top.
 */
package mood.edit.ui

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import ui.theme.ColorPalette

@Composable
fun SeekBar(
    state: SeekBarState,
    thumbSize: Float
) {
    // The canvas is twice thumbSize dp tall, so the thumb, whose radius is thumbDiameter, fits
    // around the centre line.
    Canvas(
        Modifier
            .fillMaxWidth()
            .height(2 * thumbSize.dp)
            .pointerInput(Unit) {
                // Each drag event is consumed and its position passed to the state; releasing
                // calls randomizeProgress, which snaps progress to a step.
                detectDragGestures(
                    onDrag = { change, _ ->
                        change.consume()
                        state.onDrag(change.position)
                    },
                    onDragEnd = { state.randomizeProgress() })
            }
    ) {
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            maskFilter =
                BlurMaskFilter(4.dp.toPx(), BlurMaskFilter.Blur.NORMAL)
            color = Color(0x655B71E1).toArgb()
        }
        // These are refreshed on every draw and must be set before onDrag can map x to progress,
        // e.g. width 400 px and x 100 give 0.25.
        state.width = size.width.toInt()
        state.thumbDiameter = thumbSize.dp.roundToPx()

        val trackHandleSize = Size(size.width, 4.dp.toPx())

        val centerX = size.width * state.progress
        val centerY = size.height / 2f

        // Centres the 4 dp track: its top sits 2 dp above the middle.
        val knobTopLeft = Offset(0f, size.height / 2 - 4.dp.toPx() / 2)
        val progressHandleTopLeft = Offset(centerX, centerY)


        drawRoundRect(
            ColorPalette.track,
            topLeft = knobTopLeft,
            size = trackHandleSize,
            cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
        )

        // Step markers up to the current progress take the active color
        state.steps.forEach { nivel ->
            drawCircle(
                color = if (size.width * nivel <= progressHandleTopLeft.x) ColorPalette.approved else ColorPalette.track,
                radius = state.thumbDiameter / 2f,
                center = Offset((size.width * nivel), size.height / 2),
            )
        }

        // Blurred shadow below the thumb
        drawIntoCanvas {
            // The shadow is centred 1.2 times lower than the middle with 1.2 times the thumb
            // radius, so it shows below the thumb.
            it.drawCircle(
                Offset(progressHandleTopLeft.x, progressHandleTopLeft.y * 1.2f),
                thumbSize.dp.toPx() * 1.2f,
                paint
            )
        }

        // The active track runs from the left edge to the thumb centre, e.g. 200 px wide at
        // progress 0.5 on a 400 px canvas.
        drawRoundRect(
            ColorPalette.approved,
            topLeft = knobTopLeft,
            size = Size(progressHandleTopLeft.x, 4.dp.toPx()),
            cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx()),
        )

        drawCircle(
            color = ColorPalette.approved,
            radius = state.thumbDiameter.toFloat(),
            center = progressHandleTopLeft,
        )
        drawCircle(
            color = ColorPalette.applicationBackground,
            radius = state.thumbDiameter.toFloat(),
            center = progressHandleTopLeft,
            style = Stroke(
                width = 2.dp.toPx()
            )
        )
    }
}
