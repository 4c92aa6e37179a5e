/*
 * Renders the short result preview: a title and, only when resultData is not equal to
 * FunnelDataContainer.empty, one card built from resultData.summary. The card shows the summary's
 * icon and title in a row and its description through ParagraphedText, all resolved from resource
 * ids. Unlike ResultDetailsScreen, this page has no vertical scroll and no colored result label.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.funnel.FunnelDataContainer
import com.jalnenex.breeze.onboarding.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import syrotro.ParagraphedText
import syrotro.TitleFunnel

/**
 * Everything shown is derived from resultData on each recomposition. With the empty container,
 * only the title and the space16 spacer are emitted.
 */
@Composable
fun ResultScreen(
    resultData: FunnelDataContainer,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = SpacingTokens.space16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header section
        TitleFunnel(
            text = stringResource(R.string.ob_funnel_glimpse),
        )

        Spacer(modifier = Modifier.height(SpacingTokens.space16))

        // The card is guarded by equality with FunnelDataContainer.empty. Any container that is
        // not equal to it gets the card and has its summary resource ids resolved.
        if (resultData != FunnelDataContainer.empty) {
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
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The icon has no content description, so it is treated as decorative, and
                    // FillBounds stretches it to the iconSize box. The Arrangement.Start set on
                    // the row above matches Row's default.
                    Image(
                        painter = painterResource(resultData.summary.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(SpacingTokens.iconSize),
                        contentScale = ContentScale.FillBounds,
                    )

                    // Uses the same title styling as the detail cards: 21sp semibold with a 22sp
                    // line height, offset space32 from the icon.
                    Text(
                        text = stringResource(resultData.summary.titleRes),
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.SemiBold,
                            color = ColorPalette.textPrimary,
                            fontSize = 21.sp,
                            lineHeight = 22.sp,
                        ),
                        modifier = Modifier.padding(start = SpacingTokens.space32),
                    )
                }

                // Separates the icon and title row from the paragraphed description inside the
                // card.
                Spacer(modifier = Modifier.height(SpacingTokens.space24))

                // Description
                ParagraphedText(
                    text = stringResource(resultData.summary.descriptionRes),
                )
            }
        }
    }
}
