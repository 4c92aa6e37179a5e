/*
 * Wraps a drawable in a Material icon button so that a tinted icon becomes a tap target; the
 * caller supplies the tint and the click action.
 */
package account.auth.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ui.theme.SpacingTokens

/**
 * The [iconId] icon, tinted with [tint], as a button that runs [onClick].
 */
@Composable
fun ClickableIcon(@DrawableRes iconId: Int, onClick: () -> Unit, tint: Color) {
    IconButton(onClick = onClick) {
        // The icon has no content description, so this button carries no spoken label of its own.
        Icon(painterResource(iconId), contentDescription = null, tint = tint, modifier = Modifier.size(SpacingTokens.space24))
    }
}
