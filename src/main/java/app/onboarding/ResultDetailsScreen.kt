/*
 * Renders the scrollable detailed-result page: a title, then one card for each entry of
 * resultData.details, then a bottom spacer. Each card reads its icon, title, description and
 * illustration from resource ids on the entry, and shows the entry's result as a colored label.
 * The label colors come from resultColors, a pure lookup that returns a background and text color
 * Pair for a FunnelResult; that Pair is the only thing the card and the mapping share.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.formatLabel
import app.funnel.FunnelDataContainer
import com.jalnenex.breeze.onboarding.R
import com.jalnenex.breeze.onboarding.domain.entity.FunnelResult
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import syrotro.TitleFunnel

/**
 * Holds no state except the scroll position, and everything shown is derived from resultData on
 * each recomposition. An empty details list leaves only the title and the spacers.
 */
@Composable
fun ResultDetailsScreen(
    resultData: FunnelDataContainer,
) {
    // Padding is applied before verticalScroll, so the horizontal inset stays fixed while the
    // content scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = SpacingTokens.space16)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header section
        TitleFunnel(
            text = stringResource(R.string.ob_funnel_your_result),
        )

        Spacer(modifier = Modifier.height(SpacingTokens.space16))

        // Emits one card for each detail in list order, each followed by a space16 gap.
        // RoundedCornerShape(12) below takes an Int, so each corner is 12 percent of the card's
        // shorter side, not 12dp.
        resultData.details.forEach { detail ->
            // Card section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ColorPalette.cardBackground,
                        shape = RoundedCornerShape(12),
                    )
                    .padding(all = SpacingTokens.space16),
            ) {
                // Icon and title row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null contentDescription makes accessibility services treat the icon as
                    // decorative, and FillBounds stretches the drawable to the iconSize box
                    // without keeping its aspect ratio.
                    Image(
                        painter = painterResource(detail.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(SpacingTokens.iconSize),
                        contentScale = ContentScale.FillBounds,
                    )

                    // The start padding of space32 is the gap between the icon and the title.
                    Text(
                        text = stringResource(detail.titleRes),
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.SemiBold,
                            color = ColorPalette.textPrimary,
                            fontSize = 21.sp,
                            lineHeight = 22.sp,
                        ),
                        modifier = Modifier.padding(start = SpacingTokens.space32),
                    )
                }

                Spacer(modifier = Modifier.height(SpacingTokens.space24))

                Text(
                    text = stringResource(detail.descriptionRes),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Normal,
                        color = ColorPalette.textPrimary,
                        fontSize = 17.sp,
                    ),
                    modifier = Modifier
                        .padding(vertical = SpacingTokens.space24),
                )

                Spacer(modifier = Modifier.height(SpacingTokens.space40))

                // The first element of the Pair is the label background and the second is its text
                // color. In the label's modifier chain, clip comes before background so the fill
                // takes the rounded shape. Both paddings come after background, so they enlarge
                // the colored area around the text (12dp at the sides, space24 above and below)
                // rather than adding an unfilled margin.
                val (bgColor, textColor) = resultColors(detail.result)

                // Result label
                Text(
                    text = formatLabel(detail.result.value),
                    modifier = Modifier
                        .clip(RoundedCornerShape(SpacingTokens.space16))
                        .background(color = bgColor)
                        .padding(horizontal = 12.dp)
                        .padding(vertical = SpacingTokens.space24),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontSize = 16.sp,
                        color = textColor,
                        fontWeight = FontWeight.SemiBold,
                    ),
                )

                // The illustration below is fixed at 20dp tall and the full card width with
                // FillBounds, so its drawable is stretched to that strip whatever its own
                // proportions.
                Spacer(modifier = Modifier.height(SpacingTokens.space32))

                // Illustration
                Image(
                    painter = painterResource(detail.imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .height(20.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillBounds,
                )
            }

            Spacer(modifier = Modifier.height(SpacingTokens.space16))
        }

        // Leaves 100dp of empty space below the last card when the column is scrolled to the end.
        Spacer(modifier = Modifier.height(100.dp))
    }
}

/**
 * The two when blocks are evaluated separately, but both name the same three results, and any
 * other value gets the fallback pair. For example, MODERATE yields moderateBackground to
 * moderateContent.
 */
private fun resultColors(result: FunnelResult): Pair<Color, Color> {
    val bgColor = when (result) {
        FunnelResult.MILD -> ColorPalette.mildBackground
        FunnelResult.MODERATE -> ColorPalette.moderateBackground
        FunnelResult.LOW -> ColorPalette.lowBackground
        else -> {
            ColorPalette.fallbackBackground
        }
    }

    val textColor = when (result) {
        FunnelResult.MILD -> ColorPalette.mildContent
        FunnelResult.MODERATE -> ColorPalette.moderateContent
        FunnelResult.LOW -> ColorPalette.lowContent
        else -> {
            ColorPalette.fallbackContent
        }
    }

    return bgColor to textColor
}
