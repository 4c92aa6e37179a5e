package app.results.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

// Content shown inside the result achievement screen's AnimatedVisibility.
object ComposableLambdaHolder {
    /**
     * Held in an object, so every caller gets the same lambda instance.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        showBottomBlueStars()
    }
}
