/*
 * Builds the feelings part of the mood editor. It emits a title through CreateMoodTitle, then a
 * 70dp rounded box that shows either a prompt, when no feelings are chosen, or a scrolling row of
 * the chosen feelings as chips, with a plus icon drawn at the right edge. The box, each chip and
 * the icon all call the same showFeelingsDialog, so a tap anywhere in the section opens the
 * picker. Setting indication to null hides the usual press feedback on these areas. The title and
 * the box are emitted as siblings with no wrapping layout, so the caller's parent layout decides
 * how they stack.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import mood.model.UserMood
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun FeelingsSection(
    userMoodState: UserMood,
    showFeelingsDialog: () -> Unit,
) {
    CreateMoodTitle(stringResource(R.string.mood_details_feelings))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(
                color = ColorPalette.surface,
                shape = RoundedCornerShape(28)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = showFeelingsDialog
            )
    ) {
        // With no feelings chosen, a prompt is shown instead of chips. Its end padding of
        // endSpacing keeps the text from running under the plus icon that overlays the right edge.
        if (userMoodState.feelings.isEmpty()) {
            Text(
                text = stringResource(R.string.mood_which_word),
                color = ColorPalette.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp,
                style = MaterialTheme
                    .typography
                    .bodyLarge,
                modifier = Modifier
                    .padding(end = SpacingTokens.endSpacing)
                    .padding(start = 12.dp)
                    .align(Alignment.CenterStart)
            )
        } else {
            // The chips sit in a LazyRow, so a long list scrolls sideways inside the fixed-height
            // box rather than wrapping or growing it.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start
            ) {
                itemsIndexed(
                    items = userMoodState.feelings
                ) { i, feeling ->
                    Box(
                        modifier = Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .padding(
                                start = (if (i == 0) 10 else 0).dp,
                                end = if (i == userMoodState.feelings.lastIndex) {
                                    SpacingTokens.endSpacing
                                } else {
                                    SpacingTokens.itemSpacing
                                }
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = showFeelingsDialog
                            )
                    ) {
                        // Chips here are always drawn as selected, because this row lists only
                        // chosen feelings; that gives them the accent fill with surface-colored
                        // text. A long press keeps the chip's default, which does nothing.
                        FeelingChip(
                            moodFeeling = feeling,
                            selected = true,
                            onClick = { showFeelingsDialog() }
                        )
                    }
                }
            }
        }
        // This box is declared after the prompt or row, so it is drawn on top of them, anchored to
        // the right edge. That overlap is why the prompt and the last chip reserve end padding.
        Box(
            modifier = Modifier
                .padding(end = 12.dp)
                .align(Alignment.CenterEnd)
        ) {
            // The 52dp icon opens the same dialog as the rest of the section, so it adds a visible
            // target without adding any new behavior.
            Image(
                painter = painterResource(R.drawable.ic_mood_plus_rounded),
                contentDescription = "",
                modifier = Modifier
                    .size(52.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = showFeelingsDialog
                    )
            )
        }
    }
}
