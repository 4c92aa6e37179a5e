/*
 * Holds one shared lambda that shows EmptyStats with the JoyDown empty message.
 */
package stats.ui

import androidx.compose.runtime.Composable
import com.jalnenex.breeze.stats.R

internal object JoyDownGraphsSectionSingletons {
    val emptyJoyDownContent: @Composable () -> Unit = {
        EmptyStats(R.string.stats_page_joydown_empty)
    }
}
