/*
 * Draws a rounded card with three tappable rows: share, follow on TikTok and follow on Instagram,
 * with a divider between each pair. Three parallel lists (callbacks, icons, titles) are read by
 * the same index, so row i pairs the i-th title with the i-th icon and the i-th callback.
 * Iteration over the titles list drives the layout.
 */
package breeze.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalnenex.breeze.settings.R

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun SocialSection(
    modifier: Modifier = Modifier,
    onShareClick: () -> Unit,
    onFollowTikTokClick: () -> Unit,
    onFollowInstagramClick: () -> Unit,
) {
    // The caller's modifier is applied first, then clip and background. Clipping before the rows
    // are drawn confines the background and each row's click ripple to the rounded corners.
    Box(
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(SpacingTokens.space24))
                .background(ColorPalette.cardBackground)
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // These three lists must stay the same length and in the same order. The loop runs
            // over titles, so a shorter ops or icons list would throw IndexOutOfBoundsException
            // when a row is drawn or tapped.
            val ops = listOf(onShareClick, onFollowTikTokClick, onFollowInstagramClick)
            val icons = listOf(R.drawable.ic_settings_share_app, R.drawable.ic_settings_share_tiktok, R.drawable.ic_settings_share_inst)
            val titles = listOf(R.string.settings_social_share, R.string.settings_social_follow_tiktok, R.string.settings_social_follow_instagram)

            // Render rows
            titles.forEachIndexed { index, titleRes ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = SpacingTokens.space56)
                        .clickable { ops[index]() }
                        .padding(horizontal = SpacingTokens.space16),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(icons[index]),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    // The merged item style overrides matching fields of body1. This differs from
                    // SettingsItem, which merges it onto body2.
                    Text(
                        text = stringResource(titleRes),
                        style = MaterialTheme.typography.body1.merge(SettingsTextStyles.item),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = SpacingTokens.space16)
                    )
                }
                // A divider follows every row except the last. With three titles, indices 0 and 1
                // get one and index 2 does not, so there are two lines and none at the card's
                // bottom edge.
                if (index < titles.size - 1) {
                    Divider(color = ColorPalette.divider)
                }
            }
        }
    }
}
