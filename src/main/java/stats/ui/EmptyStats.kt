/*
 * Draws a fixed-height rounded panel with a centered icon above centered message text, used for an
 * empty state, as the JoyDown section does with its empty-message string. The caller's modifier is
 * chained in front of the fixed sizing, and the icon defaults to the empty-moods drawable.
 */
package stats.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.stats.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun EmptyStats(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.icon_empty_moods
) {
    // Modifiers apply in order: the top padding comes before background, so the top space24 gap
    // stays unpainted and the painted surface is 192dp minus that gap tall, with medium-shape
    // corners.
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .height(192.dp)
                .padding(top = SpacingTokens.space24)
                .background(ColorPalette.surfaceColor, MaterialTheme.shapes.medium)
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description leaves the icon unannounced by accessibility services, so
        // only the text carries meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Fit
        )
        // Horizontal padding keeps wrapped lines off the panel edges, and TextAlign.Center centers
        // each line.
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(horizontal = SpacingTokens.space24),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = ColorPalette.secondaryTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}
