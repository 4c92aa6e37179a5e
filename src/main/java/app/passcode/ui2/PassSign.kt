/*
 * Draws one passcode indicator dot that keeps an accent ring while its fill fades between accent
 * and inactive colours.
 */
package app.passcode.ui2

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ColorPalette

// Round passcode dot whose fill animates between the active and inactive colours
@Composable
fun PassSign(isActive: Boolean) {
    val tintColor = if (isActive) ColorPalette.accentColor() else ColorPalette.inactiveColor()
    // On recomposition the colour animates from the old target to the new one, so toggling
    // isActive fades rather than jumps.
    val color by animateColorAsState(tintColor)
    Box(
        modifier = Modifier
            .size(12.dp)
            .border(
                1.dp,
                ColorPalette.accentColor(),
                RoundedCornerShape(50)
            )
            .background(
                color,
                RoundedCornerShape(50)
            )
    )
}
