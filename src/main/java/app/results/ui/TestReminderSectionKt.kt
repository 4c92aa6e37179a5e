/*
 * Renders a reminder card for the next test, dated one month after the given date, with a toggle
 * that reports the requested reminder state. The caller owns both the date and the checked flag.
 * The display date is derived again on each recomposition, and toggle state is never stored here,
 * so a tap only takes effect once the caller passes the new value back in. When the next date has
 * arrived or passed, a localized today string replaces the formatted date.
 */
package app.results.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.toDate as createDate
import app.resources.toLocalDate
import com.jalnenex.breeze.insights.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun TestReminderSection(
    date: Date,
    format: SimpleDateFormat,
    isReminderChecked: Boolean,
    onReminderClick: (Boolean) -> Unit
) {
    // The next test date is one month after the given date. It is turned back into a Date so the
    // caller's SimpleDateFormat can format it.
    val newDate = date.toLocalDate().plusMonths(1)
    val formattedDate = newDate.createDate()
    // This is a strict comparison. For a date of 10 March the next date is 10 April, so on 9 April
    // this is true and the date is shown. On 10 April or later it is false and the today text is
    // shown instead.
    val isDateInFuture = LocalDate.now().isBefore(date.toLocalDate().plusMonths(1))
    // The background is applied before the paddings, so the rounded fill also covers the padded
    // area around the texts.
    Column(
        modifier = Modifier
            .background(ColorPalette.reminderBackground, RoundedCornerShape(SpacingTokens.sectionPadding))
            .padding(horizontal = SpacingTokens.sectionPadding)
            .padding(bottom = SpacingTokens.sectionPadding)
            .padding(top = SpacingTokens.itemPadding)
    ) {

        val nextTestDateText = stringResource(R.string.test_next_reminder)
        Text(
            text = nextTestDateText,
            style = MaterialTheme.typography.body2.copy(
                color = ColorPalette.secondaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // Chooses between the formatted next date and the today string using the flag computed
        // above.
        Text(
            text = if (isDateInFuture) {
                format.format(formattedDate)
            } else {
                stringResource(R.string.test_today)
            },
            style = MaterialTheme.typography.body2.copy(
                color = ColorPalette.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(
            modifier = Modifier.height(SpacingTokens.sectionPadding)
        )

        // SpaceBetween with a weighted label keeps the icon at the start of the row and the toggle
        // at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.cardBackground, RoundedCornerShape(SpacingTokens.sectionPadding))
                .padding(vertical = 6.dp)
                .padding(start = 6.dp)
                .padding(
                    end = SpacingTokens.itemPadding
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painterResource(R.drawable.ic_test_reminder),
                modifier = Modifier.size(38.dp),
                contentDescription = null
            )

            // weight(1f) gives the label all the width left by the two fixed-size images, so long
            // text wraps instead of pushing the toggle off the row.
            Text(
                text = stringResource(R.string.test_reminder),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = SpacingTokens.itemPadding),
                style = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.primaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraLight
                ),
            )

            // The artwork follows isReminderChecked only, and FillBounds stretches the drawable to
            // the fixed 58 by 42 dp box.
            Image(
                painter = painterResource(
                    if (isReminderChecked) R.drawable.ic_test_toggle_on else R.drawable.ic_test_toggle_off
                ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .width(58.dp)
                    .height(42.dp)
                    .padding(top = SpacingTokens.smallPadding)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Reports the opposite of the current flag, for example false when the
                        // toggle is on. With indication set to null no ripple is drawn on tap.
                        onReminderClick(!isReminderChecked)
                    }
            )
        }
    }
}
