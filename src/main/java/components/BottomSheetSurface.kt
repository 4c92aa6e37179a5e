package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The body of a bottom sheet drawn over a dimmed backdrop: full width, transparent (the content
 * draws its own background), and taps on it stay on the sheet instead of reaching the backdrop.
 */
@Composable
fun BottomSheetSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Surface(modifier = modifier.fillMaxWidth(), color = Color.Transparent, content = content)
}
