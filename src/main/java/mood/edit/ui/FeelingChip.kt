/*
 * Draws a pill-shaped chip showing a feeling's name, filled with one of two colors depending on
 * whether it is selected, and hands that same feeling back to the caller on a tap or a long press.
 * Both callbacks default to doing nothing, so a chip used only for display needs no handlers.
 */
package mood.edit.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import mood.model.MoodFeeling
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeelingChip(
    moodFeeling: MoodFeeling,
    selected: Boolean = false,
    enabled: Boolean = true,
    textColor: Color = ColorPalette.onSurface,
    unselectedColor: Color = ColorPalette.surface,
    selectedColor: Color = ColorPalette.accent,
    onClick: (MoodFeeling) -> Unit = {},
    onLongClick: (MoodFeeling) -> Unit = {},
) {
    // RoundedCornerShape(50) means corners of 50 percent, so the ends are fully round. The clip
    // comes before clickable so the press feedback stays inside that shape. Padding comes last, so
    // it sits inside the clickable area and the whole padded chip responds to touch.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(
                color = if (!selected) {
                    unselectedColor
                } else {
                    selectedColor
                },
                shape = RoundedCornerShape(50)
            )
            .combinedClickable(
                enabled = enabled,
                onClick = { onClick(moodFeeling) },
                onLongClick = { onLongClick(moodFeeling) }
            )
            .padding(SpacingTokens.itemSpacing)
    ) {
        Text(
            text = moodFeeling.name,
            style = MaterialTheme
                .typography
                .bodyLarge
                .copy(
                    color = if (selected) {
                        ColorPalette.surface
                    } else {
                        textColor
                    },
                    lineHeight = 15.sp
                ),
            modifier = Modifier
                .padding(horizontal = SpacingTokens.space16)
                .align(Alignment.Center)
        )
    }
}
