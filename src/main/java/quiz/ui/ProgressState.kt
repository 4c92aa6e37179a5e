/*
 * Holds an animated progress fraction, and animateTo clamps targets to the range 0 to 1.
 */
package quiz.ui

import androidx.compose.animation.core.Animatable

class ProgressState(
    initValue: Float,
) {
    private val progress = Animatable(initValue)

    suspend fun animateTo(value: Float) {
        progress.animateTo(value.coerceIn(minimumValue = 0f, maximumValue = 1f))
    }

    fun getProgress() = progress.value
}
