/*
 * Draws a rounded card with two tappable legal rows, each an icon plus a label, and reports taps
 * through the two callbacks. Three parallel lists (handlers, icons, titles) are read by the same
 * index, so they must stay the same length and in matching order. A divider separates the rows.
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
fun LegalInfoSection(
    modifier: Modifier = Modifier,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit
) {
    // The caller's modifier comes first. Clipping before the background keeps the background
    // inside the rounded corners.
    Box(
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(size = SpacingTokens.Space24))
                .background(color = ColorPalette.cardBackground)
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Handler at position i serves the row built from titles[i]. Reordering only one of
            // the three lists would pair a label with the wrong action.
            val onClickList = listOf({ onPrivacyPolicyClick() }, { onTermsOfUseClick() })
            val icons = listOf(
                R.drawable.ic_settings_privacy,
                R.drawable.ic_settings_terms
            )
            val titles = listOf(R.string.private_policy, R.string.terms_of_use)

            // The loop runs over titles, so titles decides the row count. A longer titles list
            // would throw an index error on icons or onClickList.
            titles.forEachIndexed { index, title ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = SpacingTokens.Space8)
                        .clickable {
                            // The click modifier sits before the horizontal padding, so the padded
                            // edges also respond to taps.
                            onClickList[index]()
                        }
                        .padding(horizontal = SpacingTokens.Space16),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val icon = icons[index]
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.size(size = 20.dp)
                    )

                    // Weight 1f gives the label all the width left after the 20dp icon.
                    Text(
                        text = stringResource(id = title),
                        modifier = Modifier
                            .weight(weight = 1f)
                            .padding(start = SpacingTokens.Space16),
                        style = MaterialTheme.typography.body2.merge(SettingsTextStyles.item)
                    )
                }

                // With two handlers, lastIndex is 1, so only row 0 gets a divider under it.
                if (index < onClickList.lastIndex) {
                    Divider(
                        color = ColorPalette.divider
                    )
                }
            }
        }
    }
}
