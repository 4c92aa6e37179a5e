/*
 * Draws one tappable settings row on a rounded card: an icon, a title that fills the free width,
 * and a forward arrow. The caller passes resource ids for the title and icon plus the click
 * action.
 */
package breeze.settings.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalnenex.breeze.settings.R

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun SettingsItem(@StringRes title: Int, @DrawableRes icon: Int, onClick: () -> Unit) {
    // Modifier order matters here: background and clickable come before padding, so the card and
    // the touch area span the full row, while the padding only insets the children.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = SpacingTokens.space56)
            .background(ColorPalette.cardBackground, RoundedCornerShape(SpacingTokens.space24))
            .clickable { onClick() }
            .padding(horizontal = SpacingTokens.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks both images as decorative, so accessibility services
        // announce only the title text.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // The weight(1f) gives the title all width left after the 20dp icon and the 18dp arrow,
        // which keeps the arrow at the right edge.
        Text(
            text = stringResource(title),
            style = MaterialTheme.typography.body2.merge(SettingsTextStyles.item),
            modifier = Modifier
                .padding(start = SpacingTokens.space16)
                .weight(1f)
        )
        Image(
            painter = painterResource(R.drawable.ic_forward_arrow_black),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }
}
