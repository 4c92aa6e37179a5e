/*
 * Lets a composable lambda be placed inside a classic Android View layout.
 */
package app.animation

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

class ComposeViewWrapper(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    private val composeContent: @Composable () -> Unit = {},
) : AbstractComposeView(context, attr, defStyle) {
    // The base view calls this when composing; with the default lambda nothing is drawn.
    @Composable
    override fun Content() {
        composeContent()
    }
}
