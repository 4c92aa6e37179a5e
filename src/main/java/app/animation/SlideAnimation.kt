/*
 * Wraps composable content so that it slides in from the right over 550 ms with linear easing when
 * it first appears; its exit spec is a fade of the same timing. The visible flag starts false and
 * a one-time effect sets it to true, which gives AnimatedVisibility a false-to-true change to
 * animate.
 */
package app.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun SlideAnimation(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // remember keeps the flag across recompositions, so the slide plays once per entry into
    // composition.
    var visible by remember { mutableStateOf(false) }
    // Flip to visible once after the first composition so the enter transition runs
    LaunchedEffect(key1 = Unit) {
        visible = true
    }
    // The initialOffsetX of it shifts the content by its own full width at the start, e.g. content
    // 400 px wide starts 400 px to the right and moves to 0.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxWidth(),
        enter = slideInHorizontally(
            animationSpec = tween(
                durationMillis = 550,
                delayMillis = 0,
                easing = LinearEasing,
            ),
            initialOffsetX = { it },
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 550,
                delayMillis = 0,
                easing = LinearEasing,
            ),
        ),
    ) {
        content()
    }
}
