/*
 * Lays out a full-screen column: a back button, an icon, a title, a text and a button that unlocks
 * the page. The back button calls onBack. The unlock button passes the fixed source string to
 * onUnlockClick, and the caller uses it to open the paywall. All strings and images come from
 * resources, so the wording is changed there.
 */
package app.courses.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.ActionRoundedButton
import com.jalnenex.breeze.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Shown in place of a premium page while the user has not paid: what the page offers and a button
 * that asks for the paywall. [onUnlockClick] gets the source of the tap, "unlock_screen".
 */
@Composable
fun UnlockScreen(onUnlockClick: (String) -> Unit, onBack: () -> Unit) {
    // The column fills the screen and leaves 16 units of spacing around and between its children,
    // which are centred horizontally.
    Column(
        modifier = Modifier.fillMaxSize().background(ColorPalette.background).padding(SpacingTokens.space16),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Alignment.Start overrides the column's centring for this child alone, so the back button
        // sits at the leading edge.
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.Start)) {
            Image(painterResource(R.drawable.ic_back_arrow_black), contentDescription = "back")
        }
        // The icon is decorative, so its null description makes accessibility services skip it.
        Image(painterResource(R.drawable.ic_stat_mood), contentDescription = null, modifier = Modifier.size(64.dp))
        Text(stringResource(R.string.stats_unlock_title), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text(stringResource(R.string.stats_unlock_text), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        // Every tap sends the same literal source, "unlock_screen", whatever led to this screen.
        ActionRoundedButton(text = stringResource(R.string.stats_unlock_button), onClick = { onUnlockClick("unlock_screen") })
    }
}
