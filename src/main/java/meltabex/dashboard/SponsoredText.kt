/*
 * Draws a small pill-shaped label from the sponsored string resource, in the secondary colour on
 * the background colour, laid over promotional cards.
 */
package meltabex.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.meltabex.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun SponsoredText(modifier: Modifier = Modifier) {
    // The caller's modifier applies first, so its padding lies outside the pill; the background
    // follows, then the inner padding. RoundedCornerShape(50) rounds corners by half the shorter
    // side, giving fully round ends.
    Text(
        text = stringResource(R.string.sponsored),
        modifier = modifier
            .background(ColorPalette.Background, RoundedCornerShape(50))
            .padding(horizontal = 18.dp)
            .padding(vertical = SpacingTokens.TagPadding),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button.copy(
            color = ColorPalette.Secondary,
            fontSize = 11.sp
        ),
    )
}
