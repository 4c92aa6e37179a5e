/*
 * Draws a sign-in choice panel: an "or" label laid over a full-width rule, then two equal-width
 * rounded buttons side by side. It keeps no state of its own. Each tap goes up through the single
 * onClick callback with the AuthType of the tapped button, so the caller decides which sign-in
 * flow to start. Both buttons take the same height, shape, colors and text style from
 * SpacingTokens and ColorPalette, so a change to one usually has to be made to the other to keep
 * them matched.
 */
package account.auth.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.auth_base.domain.AuthType
import com.jalnenex.breeze.account.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Nothing here filters repeated taps, so onClick runs once per tap, however quickly taps follow
 * each other.
 */
@Composable
fun SocialButtonsPanel(
    onClick: (AuthType) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space16),
    ) {
        // Box stacks its children in order, so the Text declared after the Canvas is painted on
        // top of the line. The extra dividerInset padding makes the rule narrower than the buttons
        // below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.dividerInset),
        ) {
            // Horizontal line behind the "or" label
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
            ) {
                // The Canvas sets only its width, so its height is zero and y = 0 is the vertical
                // center where align places it. The stroke spreads evenly above and below that
                // center.
                val start = Offset(0f, 0f)
                val end = Offset(
                    x = size.width,
                    y = 0f
                )
                // strokeWidth is in pixels, not dp, so the line looks thinner on denser screens.
                drawLine(
                    color = ColorPalette.textPrimary,
                    start = start,
                    end = end,
                    strokeWidth = 4f,
                )
            }
            // The screenBackground fill hides the part of the rule under the label, which leaves a
            // gap around "or". This only blends in when the panel sits on that same background
            // color. Because background comes before both paddings, the masked area also covers
            // the 8-unit horizontal padding on each side of the text.
            Text(
                text = stringResource(R.string.or),
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(
                        color = ColorPalette.screenBackground,
                    )
                    .padding(
                        bottom = 4.dp,
                    )
                    .padding(
                        horizontal = SpacingTokens.space8,
                    ),
                style = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraLight,
                ),
            )
        }
        Spacer(modifier = Modifier.height(SpacingTokens.space16))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) on both buttons splits the width left after the spacer equally. For
            // example, a 360 dp row gives each button (360 − 16) / 2 = 172 dp. clip comes before
            // background and clickable, so both the fill and the press ripple take the rounded
            // shape.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(height = SpacingTokens.buttonHeight)
                    .clip(RoundedCornerShape(SpacingTokens.iconSize))
                    .background(color = ColorPalette.buttonBackground)
                    .clickable {
                        onClick(AuthType.GOOGLE)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the logo as decorative; the Text beside it
                // carries the button's label for accessibility.
                Image(
                    painter = painterResource(R.drawable.ic_account_google),
                    contentDescription = null,
                    modifier = Modifier.size(SpacingTokens.iconSize),
                )
                Text(
                    text = stringResource(R.string.account_google),
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.space8)
                        .padding(bottom = 1.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = ColorPalette.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraLight,
                    ),
                )
            }
            Spacer(modifier = Modifier.width(SpacingTokens.space16))
            // Mirrors the first button; only the AuthType, the icon and the label string differ.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(height = SpacingTokens.buttonHeight)
                    .clip(RoundedCornerShape(SpacingTokens.iconSize))
                    .background(color = ColorPalette.buttonBackground)
                    .clickable {
                        onClick(AuthType.FACEBOOK)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_account_facebook),
                    contentDescription = null,
                    modifier = Modifier.size(SpacingTokens.iconSize),
                )
                Text(
                    text = stringResource(R.string.account_facebook),
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.space8)
                        .padding(bottom = 1.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = ColorPalette.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraLight,
                    ),
                )
            }
        }
    }
}
