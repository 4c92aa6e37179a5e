package app.onboarding.animated

import app.result.Result
import com.jalnenex.breeze.onboarding.presentation.animated.AnimationState

// The state declared after this one, or an error when this is the last state.
fun AnimationState.nextState(): Result<AnimationState> {
    val currentOrdinal = AnimationState.values().indexOf(this)
    // getOrNull gives null past the last entry instead of throwing, which selects the error
    // result.
    val nextState = AnimationState.values().getOrNull(currentOrdinal + 1)
    return if (nextState != null) Result.Success(nextState) else Result.Error(IllegalArgumentException())
}
