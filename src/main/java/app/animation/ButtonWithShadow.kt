/*
 * Draws a 32 dp circular icon button. An outer Box supplies the size, shadow and background fill,
 * and an inner Image shows the icon and forwards clicks to onCLick when enabled is true.
 * RoundedCornerShape(50) sets 50 percent corners, which makes each layer a circle.
 */
package app.animation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.common.empty
import app.theme.AppColors

@Composable
fun ButtonWithShadow(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    enabled: Boolean = true,
    onCLick: () -> Unit
) {
    // The caller's modifier is applied first, so its padding or offset wraps the fixed size,
    // shadow and background chain.
    Box(
        modifier = modifier.then(
            Modifier
                .size(32.dp)
                .shadow(30.dp, RoundedCornerShape(50))
                .background(AppColors.buttonBackground, RoundedCornerShape(50))
        )
    ) {
        // Clipping comes before clickable, so the press ripple is drawn inside the circle rather
        // than a square.
        Image(
            painter = painterResource(iconRes),
            contentDescription = String.empty(),
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable(enabled = enabled) { onCLick() }
        )
    }
}
