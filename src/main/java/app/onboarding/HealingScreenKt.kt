/*
 * Draws an onboarding page with a title, a 184 dp illustration, a medium-weight centred line and a
 * lighter centred paragraph, all read from resources and stacked in one scrolling column with
 * space16 padding at the sides. Unlike the end screen, the column keeps the default top
 * arrangement, so the content starts at the top rather than in the middle. The only state it holds
 * is the remembered scroll position.
 */
package app.onboarding

import androidx.compose.foundation.Image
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
import syrotro.TitleFunnel
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun HealingScreen() {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = SpacingTokens.space16).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title string is resolved here and passed to TitleFunnel as its only argument.
        TitleFunnel(stringResource(R.string.ob_page_funnel_ready_to_start))
        Spacer(Modifier.height(SpacingTokens.space16))
        // The image gets 184 in the same way as the end-screen image and uses the same FillHeight scale.
        Image(
            painterResource(R.drawable.img_ob_funnel_healing), null, Modifier.height(184.dp).wrapContentWidth(),
            contentScale = ContentScale.FillHeight,
        )
        Spacer(Modifier.height(SpacingTokens.space16))
        // This heading uses 20 sp with a 22 sp line height, one size below the 21 sp end-screen
        // heading. No spacer follows it, so the paragraph below starts right under its last line.
        Text(
            stringResource(R.string.ob_page_funnel_when_you), textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp,
            ),
        )
        // This text is centred like the one above but uses the smaller 16 and 20 pair and
        // ExtraLight instead of Medium; space8 pads it only horizontally.
        Text(
            stringResource(R.string.ob_page_funnel_fully_dedicated), Modifier.padding(horizontal = SpacingTokens.space8),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.ExtraLight, lineHeight = 20.sp,
            ),
        )
        // With top arrangement, this 100 dp spacer only adds empty room after the paragraph. When
        // the content is taller than the screen, it lets the last lines scroll 100 dp further up.
        Spacer(Modifier.height(100.dp))
    }
}
