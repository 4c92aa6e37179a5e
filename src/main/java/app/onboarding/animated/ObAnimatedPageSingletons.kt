/*
 * Holds a single composable lambda that just displays AnimatedPageContent.
 */
package app.onboarding.animated

import androidx.compose.runtime.Composable

internal object ObAnimatedPageSingletons {

    internal val `lambda-1`: @Composable () -> Unit = {
        AnimatedPageContent()
    }
}
