/*
 * Renders a rounded settings card with two rows for a passcode feature: an on/off row and a
 * change-passcode row. The first row reports the inverted checked value through onCheckedChange
 * when the feature is enabled, and otherwise shows an unlock button that is given onUnlockClick.
 * The second row is tappable and drawn in full colors only when the feature is both enabled and
 * checked. State lives with the caller: this composable only reads isEnabled and isChecked and
 * reports events.
 */
package breeze.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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

import theme.BreezeColors
import theme.BreezeDimens

@Composable
fun PassCodeSection(
    isEnabled: Boolean,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onChangePasscodeClick: () -> Unit,
    onUnlockClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so outer padding or sizing applies before the full width
    // and clip; one clip rounds both rows' backgrounds together.
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(BreezeDimens.cornerRadius))
        )
    ) {
        Row(
            modifier = Modifier
                .background(BreezeColors.surface)
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .clickable(enabled = isEnabled) {
                    // Nothing is toggled here; the checkbox shows a new state only after the
                    // caller passes a new isChecked.
                    onCheckedChange(!isChecked)
                }
                .padding(horizontal = BreezeDimens.spacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_settings_pass),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            // weight(1f) gives the text all remaining width, which pushes the checkbox or unlock
            // button to the end edge.
            Text(
                text = stringResource(id = R.string.settings_turn_on),
                modifier = Modifier
                    .padding(start = BreezeDimens.spacing)
                    .weight(1f),
                style = MaterialTheme.typography.body1.merge(SettingsTextStyles.itemText),
            )

            // Enabled: show the on/off state; otherwise offer to unlock the feature
            if (isEnabled) {
                SettingsCheckbox(isChecked)
            } else {
                // While disabled, the row's own clickable is off, so onUnlockClick is handed only
                // to this button.
                SettingsUnlockButton(stringResource(id = R.string.settings_unlock), onUnlockClick)
            }
        }

        Divider(color = BreezeColors.divider)

        // As in the row above, clickable comes before padding, so the touch area spans the full
        // width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(BreezeColors.surface)
                .heightIn(min = 56.dp)
                .clickable(enabled = isEnabled && isChecked) {
                    // Both flags must be true: with isEnabled true but isChecked false, the row
                    // ignores taps.
                    onChangePasscodeClick()
                }
                .padding(horizontal = BreezeDimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon, arrow and text color are chosen together so the row's look matches its
            // clickable state; for example, enabled but unchecked gives the disabled icon, the
            // gray arrow and secondary text at 60% alpha.
            val (iconRes, arrowRes, textColor) = if (isEnabled && isChecked) {
                Triple(
                    R.drawable.ic_settings_pass_enabled,
                    R.drawable.ic_forward_arrow_black,
                    BreezeColors.textPrimary
                )
            } else {
                Triple(
                    R.drawable.ic_settings_pass_disabled,
                    R.drawable.ic_settings_arrow_gray,
                    BreezeColors.textSecondary.copy(alpha = 0.6f)
                )
            }
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            // The color from copy is applied after the merge, so it overrides any color set by
            // body2 or itemText.
            Text(
                text = stringResource(id = R.string.settings_change_passcode),
                modifier = Modifier
                    .padding(start = BreezeDimens.spacing)
                    .weight(1f),
                style = MaterialTheme.typography.body2.merge(SettingsTextStyles.itemText).copy(
                    color = textColor
                ),
            )
            Image(
                painter = painterResource(id = arrowRes),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
