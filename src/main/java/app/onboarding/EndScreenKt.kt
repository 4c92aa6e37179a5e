/*
 * Draws a closing onboarding page: a fixed-height illustration above a centred heading, both read
 * from resources and stacked in one column that fills the screen and scrolls when its content is
 * taller than the viewport. The only state it holds is the remembered scroll position.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import com.jalnenex.breeze.onboarding.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun EndScreen() {
    // Center arrangement places the whole stack in the middle of the screen vertically. The
    // trailing 100 dp spacer belongs to that stack, so the image and heading sit about 50 dp above
    // the true centre.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = SpacingTokens.space16).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description leaves the image unannounced by accessibility services, and
        // FillHeight scales it to fill the 184 dp height.
        Image(
            painterResource(R.drawable.img_ob_funnel_end), null, Modifier.height(184.dp).wrapContentWidth(),
            contentScale = ContentScale.FillHeight,
        )
        Spacer(Modifier.height(SpacingTokens.space24))
        Text(
            stringResource(R.string.ob_page_funnel_your_healing), textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.textPrimary, fontSize = 21.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp,
            ),
        )
        Spacer(Modifier.height(100.dp))
    }
}
