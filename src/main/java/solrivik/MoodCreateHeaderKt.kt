/*
 * Draws the mood-creation header, with a round close icon at the left edge and a date pill at the
 * right edge. The close icon only calls onBackClick. The pill only sets showDataPickerDialogState
 * to true, and this code never sets it back to false. The label is rebuilt from userMoodState.date
 * on every recomposition, so it follows the current date without any state of its own.
 */
package solrivik

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import mood.model.UserMood
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.resources.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun CreateMoodHeader(
    onBackClick: () -> Unit,
    showDataPickerDialogState: MutableState<Boolean>,
    userMoodState: UserMood
) {
    // Both children align themselves explicitly, at CenterStart and CenterEnd, so they sit at
    // opposite ends of one row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // Keeps the header clear of the top window inset
            .composed {
                // The inset padding needs composed because rememberInsetsPaddingValues is a
                // composable call that reads a CompositionLocal. It comes before the fixed 16
                // padding, so that padding is added inside the inset.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            .padding(SpacingTokens.space16),
        contentAlignment = Alignment.TopStart
    ) {
        // RoundedCornerShape(50) is a 50 percent corner, which turns the square icon into a
        // circle. Clipping before clickable keeps the touch ripple inside that circle.
        Image(
            painter = painterResource(R.drawable.ic_mood_close),
            contentDescription = "back",
            modifier = Modifier
                .size(SpacingTokens.space48)
                .align(Alignment.CenterStart)
                .clip(RoundedCornerShape(50))
                .clickable {
                    onBackClick()
                }
        )

        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .height(44.dp)
                .clip(RoundedCornerShape(50))
                .background(ColorPalette.C1())
                .clickable {
                    showDataPickerDialogState.value = true
                },
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = SpacingTokens.pillHorizontal),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In the first pattern, the quotes make Today literal text, so a time of 14:30
                // today shows as "Today, 14:30". Any other day shows a two-digit day and an
                // English month abbreviation before the time.
                val dateFormat = if (DateUtils.isToday(userMoodState.date)) {
                    "'Today', HH:mm"
                } else {
                    "dd MMM, HH:mm"
                }
                Text(
                    text = SimpleDateFormat(
                        dateFormat,
                        Locale.ENGLISH
                    ).format(userMoodState.date),
                    style = MaterialTheme.typography.caption.copy(
                        color = ColorPalette.B1(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.ExtraLight
                    )
                )

                // A Spacer with only padding has no content size, so this gives a gap of twice
                // space2 between the text and the arrow.
                Spacer(modifier = Modifier.padding(SpacingTokens.space2))

                // The 2dp y offset moves the arrow down when it is drawn without changing its
                // layout size.
                Image(
                    painter = painterResource(R.drawable.ic_mood_arrow_down),
                    contentDescription = "open date picker",
                    modifier = Modifier
                        .size(13.dp)
                        .offset(y = 2.dp)
                )
            }
        }
    }
}
