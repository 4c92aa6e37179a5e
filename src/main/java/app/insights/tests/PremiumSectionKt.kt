/*
 * Draws a full-width promo block in which a looping wave animation is the backdrop and a centered
 * column of headline, subtitle and trial button sits over its bottom edge. The button is the only
 * interactive element. It hands control back through the caller's openUnlockScreen callback, so
 * where the tap leads is decided outside this composable.
 */
package app.insights.tests

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.RoundedButtonWithArrow
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.insights.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun PremiumSection(openUnlockScreen: (String) -> Unit) {
    // The delegated composition can be null until the raw resource has loaded; until then the
    // animation draws nothing, and it appears once loading completes and triggers recomposition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.wave_anim))
    Box(
        modifier = Modifier
            .background(ColorPalette.background)
            .padding(top = SpacingTokens.space8)
            .fillMaxWidth()
    ) {
        // The animation is declared before the Column, so it is drawn behind the text; FillBounds
        // stretches it to the measured bounds without keeping its aspect ratio, and Int.MAX_VALUE
        // iterations keep it looping.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxSize()
                .height(160.dp)
                .align(Alignment.BottomCenter),
            iterations = Int.MAX_VALUE,
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(SpacingTokens.space8))
            Text(
                text = stringResource(R.string.test_try_premium),
                modifier = Modifier.padding(horizontal = SpacingTokens.space2),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge.copy(
                    color = ColorPalette.textPrimary,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Spacer(Modifier.height(SpacingTokens.space2))
            // The offset moves only where the subtitle is drawn, lifting it by space8 toward the
            // headline, while its layout slot stays in place, so the spacers around it still
            // measure from the unshifted position.
            Text(
                text = stringResource(R.string.test_unlimited_access),
                modifier = Modifier
                    .offset(y = -SpacingTokens.space8)
                    .padding(horizontal = SpacingTokens.space2),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = ColorPalette.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Light,
                    lineHeight = 19.sp
                )
            )
            Spacer(Modifier.height(SpacingTokens.space8))
            // The vertical padding of space32 on each side adds to the spacers above and below,
            // widening the gap around the button.
            RoundedButtonWithArrow(
                Modifier.padding(vertical = SpacingTokens.space32),
                stringResource(R.string.test_start_trial)
            ) {
                // The same literal tag is passed on every tap and is the only information this
                // section gives the callback.
                openUnlockScreen("tests_premium_section")
            }
            // This last spacer keeps the button above the column's bottom edge, the edge the wave
            // animation is aligned to.
            Spacer(Modifier.height(SpacingTokens.space16))
        }
    }
}
