package app.insights.tests

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds the item content of the personality tests list, so the same lambda instance
 * is reused across recompositions.
 */
object PersonalityTestsLambdas {
    /**
     * Refers to the shared top-level ItemContent, so no new lambda per access.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = ItemContent
}
