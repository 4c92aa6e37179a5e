/*
 * Draws each string of a list as a rounded, tinted #tag pill, in input order, inside a full-width,
 * start-aligned SpacedRow with a remembered state.
 */
package app.insights.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.SpacedRow
import app.ui.components.rememberSpacedRowState
import app.ui.theme.AppColors
import app.ui.theme.Dimens

/**
 * An empty list yields a SpacedRow with no children, and duplicate strings each get their own
 * pill.
 */
@Composable
fun TagList(tags: List<String>) {
    val state = rememberSpacedRowState()
    SpacedRow(
        modifier = Modifier.fillMaxWidth(),
        spacing = 12.dp,
        alignment = Alignment.CenterStart,
        enabled = false,
        state = state,
    ) {
        for (tag in tags) {
            // This end padding lies outside the pill background, so each pill, the last included,
            // is followed by a Dimens.tagSpacing gap besides the 12.dp spacing passed to
            // SpacedRow.
            Box(modifier = Modifier.padding(end = Dimens.tagSpacing)) {
                Row(
                    modifier = Modifier.background(AppColors.tagBackground, RoundedCornerShape(14.dp))
                ) {
                    // These 10.dp spacers serve as horizontal inner padding, while the Text adds
                    // only 2.dp vertically, so the background hugs the text.
                    Spacer(Modifier.width(10.dp))
                    // The # is prepended here, so kotlin shows as #kotlin, and an input of #kotlin
                    // would show ##kotlin.
                    Text(
                        text = "#$tag",
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                            .wrapContentSize(),
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color = AppColors.tagText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.ExtraLight,
                        ),
                    )
                    Spacer(Modifier.width(10.dp))
                }
            }
        }
    }
}
