/*
 * Draws one navigation-bar entry: an icon above its label in a 56 dp column clipped to a pill
 * shape, which calls onClick when tapped and shows no ripple. Being active only makes the label
 * bold; the caller picks the colour.
 */
package app.ui.navbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.empty
import ui.theme.SpacingTokens

@Composable
fun NavBarItem(
    color: Color,
    @DrawableRes icon: Int,
    @StringRes name: Int,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Remembered so the same instance survives recomposition; because indication is null, it only
    // gives clickable a source and draws no press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .height(56.dp)
            .clip(RoundedCornerShape(50))
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty content description means accessibility services rely on the label text below.
        // ContentScale.Fit keeps the icon's aspect ratio within the fixed token height.
        Image(
            painter = painterResource(id = icon),
            contentDescription = String.empty,
            contentScale = ContentScale.Fit,
            modifier = Modifier.height(SpacingTokens.space24)
        )
        // The label colour is applied as given, whether or not the item is active.
        Text(
            text = stringResource(id = name),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall.copy(
                color = color,
                fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}
