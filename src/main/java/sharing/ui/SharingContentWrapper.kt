package sharing.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * View wrapper that embeds the given sharing composable into an Android View hierarchy.
 */
class SharingContentWrapper constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, private val sharingContent: @Composable () -> Unit = {}
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        // Recomposes with this view; the default empty lambda shows nothing.
        sharingContent()
    }
}
