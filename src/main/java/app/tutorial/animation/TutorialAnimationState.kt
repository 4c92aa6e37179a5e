/*
 * Maps tutorial animation states to progress fractions measured against the largest endFrame of
 * all states, and steps to the next state in declaration order.
 */
package app.tutorial.animation

import app.log.Logger
import app.result.Result
import com.jalnenex.breeze.tutorial.presentation.animation.TutorialAnimationState

/**
 * With endFrame 30 and a largest endFrame of 120, this returns 0.25.
 */
fun TutorialAnimationState.endFraction(): Float {
    val max = TutorialAnimationState.values().maxOf { it.endFrame }
    val f = endFrame / max
    Logger.log("endFraction = $f")
    return f
}

fun TutorialAnimationState.startFraction(): Float {
    val max = TutorialAnimationState.values().maxOf { it.endFrame }
    return startFrame / max
}

fun TutorialAnimationState.nextState(): Result<TutorialAnimationState> {
    val index = TutorialAnimationState.values().indexOf(this)
    TutorialAnimationState.values().getOrNull(index + 1)?.let {
        return Result.Success(it)
    }
    // The last declared state has no successor, so callers get an Error rather than a
    // wrapped-around state.
    return Result.Error(IllegalArgumentException())
}
