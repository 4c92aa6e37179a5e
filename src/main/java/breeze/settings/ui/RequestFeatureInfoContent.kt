/*
 * Shows one of two layouts chosen by a single Boolean: a request layout with one bubble
 * illustration, or a login layout with a layered cloud-and-account scene and an extra "later"
 * action. Copy, title weight, description size and the gap above the title come from
 * SettingsSheetResources.select, keyed on the same flag, so artwork and text change together. The
 * artwork is drawn first inside an outer Box, and the text column is then painted over it from the
 * same top edge.
 */
package breeze.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.FlatButton
import com.jalnenex.breeze.settings.R
import app.settings.ui2.SettingsSheetResources
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Info sheet content: offers a feature request in request mode, otherwise a login prompt with a "later" option.
 */
@Composable
fun RequestFeatureInfoContent(
    isRequestMode: Boolean,
    onRequestClick: () -> Unit,
    onLoginClick: () -> Unit,
    onLaterClick: () -> Unit
) {
    // Keyed on the flag, so the selection is recomputed only when the mode flips and is reused
    // across other recompositions.
    val resources = remember(isRequestMode) {
        SettingsSheetResources.select(isRequestMode)
    }

    // Box stacks its children, so the images come first and the Column below is drawn on top of
    // them rather than after them.
    Box(
        Modifier
            .fillMaxWidth()
    ) {
        if (isRequestMode) {
            // Padding is applied after size, so the image is scaled to fill a 220dp-wide area
            // whose height is 220dp minus SpacingTokens.lg.
            Image(
                painter = painterResource(R.drawable.img_settings_bubble),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier.size(220.dp)
                    .padding(top = SpacingTokens.lg)
                    .align(Alignment.TopCenter)
            )
        } else {
            // The three images are layered in order inside this 180dp panel, each later one
            // drawing over the earlier ones.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.surface())
                    .height(180.dp)
            ) {
                // FillBounds stretches the drawable to exactly full width by 160dp and ignores its
                // aspect ratio.
                Image(
                    painter = painterResource(R.drawable.ic_settings_clouds),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxWidth()
                        .height(160.dp)
                        .align(Alignment.TopCenter)
                )
                // Bottom-aligned at 150dp tall, so it spans 30dp to 180dp of the panel. The 8dp
                // top padding leaves 142dp of drawn height.
                Image(
                    painter = painterResource(R.drawable.ic_settings_add_account),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.height(150.dp)
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
                // Drawn last and bottom-aligned at 120dp, so it covers 60dp to 180dp of the panel,
                // over the lower part of the account art.
                Image(
                    painter = painterResource(R.drawable.ic_settings_clouds_white),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.height(120.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(10.dp))

            // The corner radius equals the bar's height, so both ends come out fully rounded.
            Box(
                Modifier
                    .height(SpacingTokens.lg)
                    .width(84.dp)
                    .background(ColorPalette.divider(), RoundedCornerShape(SpacingTokens.lg))
            )

            // topPadding is a plain number converted here. It differs per mode and is what pushes
            // the title below the artwork.
            Spacer(Modifier.height(resources.topPadding.dp))

            Text(
                text = stringResource(resources.titleRes),
                modifier = Modifier.padding(horizontal = SpacingTokens.xl),
                style = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.textPrimary(),
                    fontSize = 23.sp,
                    fontWeight = resources.titleFontWeight,
                    lineHeight = 26.sp
                ),
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(resources.descriptionRes),
                modifier = Modifier.padding(horizontal = if (isRequestMode) SpacingTokens.md else SpacingTokens.sm),
                style = MaterialTheme.typography.subtitle2.copy(
                    color = ColorPalette.textPrimary(),
                    fontSize = resources.descriptionFontSz.sp,
                    lineHeight = 24.sp
                ),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(SpacingTokens.xs))

            FlatButton(
                modifier = Modifier.height(SpacingTokens.xxl)
                    .padding(horizontal = SpacingTokens.sm),
                text = stringResource(resources.buttonTitleRes),
                color = ColorPalette.oceanTechBlue(),
                onClick = if (isRequestMode) onRequestClick else onLoginClick
            )

            Spacer(Modifier.height(SpacingTokens.lg))

            // The "later" action exists only in login mode. In request mode the column goes
            // straight to the bottom spacer.
            if (!isRequestMode) {
                // The tap target is this fixed xl by xxl box, not the text's own bounds, and the
                // label is centred inside it.
                Box(
                    Modifier
                        .height(SpacingTokens.xl)
                        .width(SpacingTokens.xxl)
                        .clickable { onLaterClick() }
                ) {
                    Text(
                        text = stringResource(R.string.settings_later),
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.button.copy(
                            color = ColorPalette.secondaryAccent(),
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // A fixed 66dp gap ends the column in both modes.
            Spacer(Modifier.height(66.dp))
        }

    }
}
