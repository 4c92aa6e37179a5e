/*
 * Compose container that slides between contents for successive target values. It keeps one
 * composed item per value still on screen and drives every item from one shared transition. It
 * drops the stale items once that transition settles.
 */
package app.onboarding2

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun <T> CrossSlide(
    target: T,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Offset> = tween(500),
    reversed: Boolean = false,
    content: @Composable (T) -> Unit,
) {
    val items = remember { mutableStateListOf<CrossSlideItem<T>>() }
    val isReversed = if (reversed) -1 else 1
    val transitionState = remember {
        MutableTransitionState(target)
    }
    // Must be read before targetState is overwritten on the next line, or a changed target would
    // never count as new.
    val isNew = target != transitionState.targetState
    transitionState.targetState = target
    val transition = updateTransition(transitionState)
    if (isNew || items.isEmpty()) {
        // keep the items still on screen and add the new target if missing
        val keys = items.map { it.key }
            .let {
                if (!it.contains(target)) {
                    it.toMutableList().apply { add(target) }
                } else {
                    it
                }
            }
        items.clear()
        items.addAll(
            keys.map { key ->
                CrossSlideItem(key) {
                    val offset by transition.animateOffset(
                        transitionSpec = { animationSpec },
                        label = "",
                    ) {
                        // The item for the current target rests at 0 and every other item at 1000,
                        // so an entering item animates from 1000 to 0 and a leaving one from 0 to
                        // 1000.
                        if (it == key) Offset(0f, 0f) else Offset(1000f, 1000f)
                    }
                    Box(
                        modifier = Modifier.graphicsLayer {
                            // The sign flips for items that are not the target. When switching
                            // from A to B, B moves from +1000 to 0 px while A moves from 0 to
                            // -1000, so the content slides left; reversed negates both.
                            val o = if (transition.targetState == key) 1f else -1f
                            translationX = isReversed * offset.x * o
                        },
                    ) {
                        content(key)
                    }
                }
            },
        )
    } else if (transitionState.currentState == transitionState.targetState) {
        // Once the transition has settled, only the target's item stays composed.
        items.removeAll { it.key != transitionState.targetState }
    }
    Box(
        modifier = modifier,
    ) {
        items.forEach { item ->
            key(item.key) {
                item.content()
            }
        }
    }
}

private class CrossSlideItem<T>(
    val key: T,
    val content: @Composable () -> Unit,
)
