/*
 * Holds SeekBar's clamped 0..1 progress as Compose state and reports each change to
 * onProgressChange, once at construction too. Drags set progress freely from SeekBar's width;
 * randomizeProgress snaps it to one of five steps.
 */
package mood.edit.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import com.jalnenex.breeze.moodcore.entity.Mood
import kotlin.math.roundToInt

class SeekBarState(
    progress: Float = 0.5f,
    private val onProgressChange: (Float) -> Unit = {}
) {
    val steps = listOf(0f, 0.25f, 0.5f, 0.75f, 1f)

    private var _progress by mutableStateOf(progress.coerceIn(0f, 1f))
    val progress get() = _progress
    var width = 0
    var thumbDiameter = 0

    init {
        onProgressChange(_progress)
    }

    // Moves the progress to the nearest step
    private fun snapToStep() {
        // The index is Mood.all().lastIndex times progress, rounded; with a lastIndex of 4,
        // progress 0.6 gives index 2 and snaps to 0.5.
        _progress =
            steps[(Mood.all().lastIndex * _progress).roundToInt()].coerceIn(0f, 1f)

        onProgressChange(_progress)
    }

    fun onDrag(position: Offset) {
        this._progress = (position.x / width).coerceIn(0f, 1f)

        onProgressChange(_progress)
    }

    fun randomizeProgress() {
        snapToStep()
    }
}
