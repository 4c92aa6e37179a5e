/*
 * Draws a rounded settings card with two stacked rows: a notification toggle and a reminder-time
 * row. State is hoisted, so the composable only reads checked and reminderTime and reports taps
 * through the two callbacks; the checkbox changes only after the caller passes a new checked
 * value. The second row depends on checked: while reminders are off its click is disabled and its
 * icon and text switch to dimmed variants. The minute is zero-padded below 10 and the hour is not,
 * so hour 7 and minute 5 show as "7:05".
 */
package breeze.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.TimeOfDay
import com.jalnenex.breeze.settings.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Notification toggle and daily-reminder row.
 *
 * @param checked Whether daily reminders are enabled.
 * @param reminderTime Currently configured reminder time.
 * @param onCheckedChange Called when the user toggles reminders on/off.
 * @param onSetTimeClick Called when the reminder time row is tapped (only enabled when [checked]).
 */
@Composable
fun ReminderSection(
    modifier: Modifier = Modifier,
    checked: Boolean,
    reminderTime: TimeOfDay,
    onCheckedChange: (Boolean) -> Unit,
    onSetTimeClick: () -> Unit,
) {
    // Local aliases for the shared spacing and color tokens that the modifiers and styles below
    // read.
    val spacing = SpacingTokens
    val colors = ColorPalette

    // Format time as "H:MM".
    val timeText = "${reminderTime.hour}:${if (reminderTime.minute < 10) "0" else ""}${reminderTime.minute}"

    // The caller's modifier comes first, then clip before background so the surface fill takes the
    // rounded shape; swapping those two would paint square corners.
    Box(
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(spacing.cornerRadius))
                .background(colors.surface)
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Toggle row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onCheckedChange(!checked) })
                    .padding(horizontal = spacing.space16)
                    .heightIn(min = spacing.itemMinHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, with a null contentDescription, so accessibility
                // services skip it and announce only the label text.
                Image(
                    painter = painterResource(R.drawable.ic_settings_notif),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                )
                // weight(1f) gives the label all remaining width, which pushes the checkbox to the
                // row's end.
                Text(
                    text = stringResource(R.string.settings_notification_allow),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 14.dp),
                    style = MaterialTheme.typography.body1
                        .merge(SettingsTextStyles.item),
                )
                // The checkbox only shows the state and gets no click handler here; the row's
                // clickable handles the tap and sends the negated value, so a tap while checked is
                // true calls onCheckedChange(false).
                SettingsCheckbox(checked = checked)
            }

            // The divider is drawn whatever the toggle state, keeping both rows visible at all
            // times.
            Divider(color = colors.outline)

            // Time picker row
            // Grayed out when notifications are off.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = checked, onClick = onSetTimeClick)
                    .padding(horizontal = spacing.space16)
                    .heightIn(min = spacing.itemMinHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon resource is picked from checked, which gives the on or off look
                // alongside the disabled click.
                Image(
                    painter = painterResource(
                        if (checked) R.drawable.ic_settings_reminder_on
                        else R.drawable.ic_settings_reminder_off
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                // When off, the text uses onSurface at 60% alpha instead of primary; the time text
                // below repeats the same rule, so change both together.
                Text(
                    text = stringResource(R.string.settings_notification_reminder),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = spacing.space16),
                    style = MaterialTheme.typography.body1.merge(SettingsTextStyles.item).copy(
                        color = if (checked) colors.primary else colors.onSurface.copy(alpha = 0.6f),
                    ),
                )
                // This text has no weight modifier, so it keeps its natural width at the row's
                // end, with medium weight on top of the shared item style.
                Text(
                    text = timeText,
                    style = MaterialTheme.typography.body1.merge(SettingsTextStyles.item).copy(
                        color = if (checked) colors.primary else colors.onSurface.copy(alpha = 0.6f),
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
        }
    }
}
