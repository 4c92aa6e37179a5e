/*
 * Draws the activities card of a mood editor: a title, then a rounded 94dp surface that shows
 * either a prompt, when the mood has no activities, or a horizontal row of activity tiles, with a
 * plus icon pinned to its top-right corner. The card, each tile and the icon all call the same
 * showActivitiesDialog callback, so choosing activities happens elsewhere. This code only reads
 * userMoodState.activities and never changes it.
 */
package mood.edit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import mood.activity.ActivityItem
import mood.model.UserMood
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun ActivitiesSection(userMoodState: UserMood, showActivitiesDialog: () -> Unit) {
    CreateMoodTitle(stringResource(R.string.mood_activities))
    // Box stacks its children in declaration order, so the plus icon declared last is drawn over
    // the prompt or the row. Setting indication to null removes the press ripple from the whole
    // card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(94.dp)
            .background(
                ColorPalette.surface,
                shape = RoundedCornerShape(28),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                showActivitiesDialog()
            },
    ) {
        if (userMoodState.activities.isEmpty()) {
            // The end padding of space64 keeps the prompt text from running under the 52dp plus
            // icon in the top-right corner.
            Text(
                text = stringResource(R.string.mood_what_have_you_been),
                style = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.onSurface,
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                ),
                modifier = Modifier
                    .padding(
                        end = SpacingTokens.space64,
                    )
                    .padding(start = 12.dp)
                    .padding(top = 12.dp)
                    .align(Alignment.TopStart),
            )
        } else {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
            ) {
                // The padding depends on the index. With three activities, index 0 gets 10dp start
                // and space8 end, index 1 gets space8 end, and index 2 gets space64 end, so the
                // last tile can be scrolled clear of the plus icon. With one activity, index 0 is
                // both first and last, so it gets 10dp start and space64 end.
                itemsIndexed(userMoodState.activities) { index, activity ->
                    Box(
                        modifier = Modifier
                            .wrapContentHeight(Alignment.CenterVertically)
                            .padding(
                                start = if (index == 0) 10.dp else 0.dp,
                                end = if (index == userMoodState.activities.lastIndex) SpacingTokens.space64 else SpacingTokens.space8,
                            ),
                    ) {
                        // Every tile in the row is drawn as selected, and a long press does
                        // nothing.
                        ActivityItem(
                            modifier = Modifier,
                            selected = true,
                            activity = activity,
                            height = 70.dp, width = 70.dp,
                            onClick = {
                                showActivitiesDialog()
                            },
                            onLongClick = {},
                        )
                    }
                }
            }
        }

        // The icon has its own clickable, so a tap on it is handled there and still opens the same
        // dialog as the card.
        Box(
            modifier = Modifier
                .padding(end = 12.dp)
                .padding(top = 12.dp)
                .align(Alignment.TopEnd),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_mood_plus_rounded),
                contentDescription = "",
                modifier = Modifier
                    .size(52.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { showActivitiesDialog() },
            )
        }
    }
}
