/*
 * A round, icon-only button drawn as a plain Image that handles its own taps, rather than a
 * Material button.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A round 48dp icon button; it takes taps only while [enabled].
 */
@Composable
fun IconActionButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters here. Size, then clip, then clickable keeps the ripple circular over
    // the full 48dp. The trailing padding shrinks only the drawn icon to 24dp and leaves the touch
    // area at 48dp.
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(12.dp),
    )
}
