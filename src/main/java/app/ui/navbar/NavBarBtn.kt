/*
 * Draws the round add button: a shadowed disc with the palette's background colour that calls
 * onClick when tapped, and a centred 24dp plus icon.
 */
package app.ui.navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.common.empty
import ui.theme.ColorPalette

@Composable
fun NavBarBtn(modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first through then, so its placement applies before the fixed
    // size. After size(48.dp), the 1dp top padding leaves a 48 by 47dp area that the shadow,
    // background and click target all share. RoundedCornerShape(50) means 50 percent corners,
    // which makes that area fully rounded.
    Box(
        modifier = modifier.then(
            Modifier
                .size(48.dp)
                .padding(top = 1.dp)
                .shadow(
                    elevation = 1.dp,
                    shape = RoundedCornerShape(50)
                )
                .background(
                    color = ColorPalette.navButtonBackground,
                    shape = RoundedCornerShape(50)
                )
                .clickable { onClick() }
        )
    ) {
        // The 24dp icon is centred in the box, and its empty description gives it no spoken label.
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = String.empty(),
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = ColorPalette.navButtonIcon
        )
    }
}
