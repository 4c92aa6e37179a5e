/*
 * Builds the static empty-moods block used by EmptyJournalContent: an illustration, a headline and
 * a lighter hint line, stacked and centered across the full width. It takes no parameters and
 * reads its drawable and both strings from resources. Its content therefore changes only with the
 * resource files and the theme palette.
 */
package mood.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun EmptyStats() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(SpacingTokens.Space16))
        Image(
            painter = painterResource(R.drawable.ic_moods_box),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp)
        )
        // The headline gets wider side padding (16dp) than the hint below it (8dp), so it wraps
        // sooner on narrow screens.
        Text(
            modifier = Modifier.padding(horizontal = SpacingTokens.Space16),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.moods_no_yet),
            style = MaterialTheme.typography.subtitle1.copy(
                color = ColorPalette.primaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        )

        // The explicit lineHeight of 15sp matches the font size, which packs wrapped hint lines
        // tightly. As a direct parameter, it takes precedence over any lineHeight in the body1
        // style.
        Text(
            modifier = Modifier.padding(horizontal = SpacingTokens.Space8),
            text = stringResource(R.string.moods_log),
            textAlign = TextAlign.Center,
            lineHeight = 15.sp,
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.secondaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Light
            )
        )
    }
}
