/*
 * Draws the account area of the settings screen. When signed in, it shows one SettingsItem row
 * whose tap calls onOpenAccountCLick. Otherwise it shows a promo panel: a faded image at the end,
 * with a centered headline, subtitle and pill-shaped label over it, and a tap anywhere on the
 * panel calls onSignInClick. The caller picks the branch through isSignedIn and owns both
 * callbacks; the composable keeps no state.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.settings.R
import app.common.empty
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The callbacks are only invoked from click handlers, never during composition, so a change in
 * isSignedIn only swaps which branch is drawn.
 */
@Composable
fun AccountSection(
  modifier: Modifier = Modifier,
  isSignedIn: Boolean,
  onSignInClick: () -> Unit,
  onOpenAccountCLick: () -> Unit
) {

  // The caller's modifier comes first and the clip last, so any size or padding it sets is applied
  // before the corners are rounded with SpacingTokens.mediumSpacing, and the promo background is
  // cut to that shape.
  Box(
    modifier = modifier
      .then(
        Modifier.clip(RoundedCornerShape(SpacingTokens.mediumSpacing))
      )
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
    ) {
      if (isSignedIn) {
        // Account entry
        SettingsItem(
          title = R.string.settings_my_account,
          icon = R.drawable.ic_settings_my_account,
          onClick = { onOpenAccountCLick() }
        )
      } else {
        // Sign-in promo content
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(
              color = ColorPalette.signInBackground
            )
            .clickable { onSignInClick() }
        ) {
          // The image asks for a 160dp square, so unless the caller limits height, the panel is at
          // least that tall. FillHeight scales the drawable to that height, and alpha 0.9 lets the
          // background show through a little.
          Image(
            painter = painterResource(
              id = R.drawable.ic_settings_registration
            ),
            contentDescription = String.empty(),
            contentScale = ContentScale.FillHeight,
            alpha = 0.9f,
            modifier = Modifier
              .align(Alignment.CenterEnd)
              .size(160.dp)
          )
          // This column has no fillMaxWidth, so it is as wide as its widest child and sits at the
          // Box's top-start.
          Column(
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            Spacer(
              modifier = Modifier.height(10.dp)
            )
            // A line height of 21sp is below the 25sp font size, which pulls the headline's lines
            // close together.
            Text(
              text = stringResource(R.string.settings_join_now),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.bodyMedium.copy(
                color = ColorPalette.promoText,
                fontSize = 25.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp
              )
            )
            // The offset only moves where the text is drawn, not its measured slot, so the pill
            // below stays where it would be without the -6dp shift.
            Text(
              modifier = Modifier
                .padding(horizontal = SpacingTokens.smallSpacing)
                .offset(y = (-6).dp),
              text = stringResource(R.string.settings_explore_tools),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.bodyMedium.copy(
                color = ColorPalette.promoText,
                fontSize = 17.sp,
                fontWeight = FontWeight.ExtraLight,
                lineHeight = 21.sp
              )
            )
            // RoundedCornerShape(50) is a percentage, so the 36dp-high box gets fully rounded
            // ends.
            Box(
              modifier = Modifier
                .height(36.dp)
                .wrapContentWidth()
                .background(
                  color = ColorPalette.buttonBackground,
                  shape = RoundedCornerShape(50)
                )
            ) {
              // The top padding is 3dp and the bottom 5dp, so the label sits slightly above the
              // pill's center. It has no click handler of its own, so taps reach the outer
              // clickable.
              Text(
                modifier = Modifier
                  .padding(top = 3.dp)
                  .padding(bottom = 5.dp)
                  .padding(horizontal = SpacingTokens.mediumSpacing)
                  .align(alignment = Alignment.Center),
                text = stringResource(R.string.settings_sign_or_log),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall.copy(
                  color = ColorPalette.buttonText,
                  fontSize = 15.sp,
                  fontWeight = FontWeight.Black
                )
              )
            }
            // This bottom gap of SpacingTokens.largeSpacing keeps the pill off the panel's lower
            // edge.
            Spacer(
              modifier = Modifier.height(SpacingTokens.largeSpacing)
            )
          }
        }
      }
    }
  }
}
