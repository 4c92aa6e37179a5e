/*
 * Shows a single-line text input for a mood parameter, capped at 12 characters, with a character
 * counter while it has focus and an error state when nameTaken is true. The typed text lives in a
 * local state seeded from the text argument. Each accepted edit updates that state and then calls
 * inputChanged, so the caller only ever receives values within the cap. The counter and the error
 * label are drawn as siblings of the field inside one Box and positioned by alignment, so they
 * overlay the field instead of pushing it around.
 */
package mood.edit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.empty
import com.jalnenex.breeze.mood.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.modifyIf

@Composable
fun MoodParamInput(
    text: String = String.empty,
    nameTaken: Boolean = false,
    inputChanged: (text: String) -> Unit,
) {
    // The same radius is used for both the background and the border shapes, so the fill and the
    // outline have matching corners.
    val cornerRadius = SpacingTokens.Space16
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.Space16)
    ) {
        nameTaken.toString()
        val isFocused = remember { mutableStateOf(false) }
        // Keyed on text, so whenever the caller passes a different text the local state is rebuilt
        // from it. While text stays the same, typed edits persist across recompositions.
        val standardInputText = remember(text) { mutableStateOf(text) }
        val maxChar = 12

        // An edit that would exceed maxChar is dropped whole, not truncated. For example, pasting
        // 15 characters into an empty field leaves it empty and does not call inputChanged.
        BasicTextField(
            value = standardInputText.value,
            onValueChange = {
                if (it.length <= maxChar) {
                    standardInputText.value = it
                    // This runs only after the local state holds the new value, so the field and
                    // the caller stay in step for every accepted edit.
                    inputChanged(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .modifyIf(nameTaken) {
                    // This padding comes before background and border in the modifier chain, so in
                    // the error state the drawn field ends 20dp short of the right edge.
                    padding(end = 20.dp)
                }
                .padding(
                    top = SpacingTokens.Space16
                )
                .background(
                    color = ColorPalette.inputBackground,
                    shape = RoundedCornerShape(cornerRadius)
                )
                .border(
                    width = if (nameTaken) 2.dp else 0.dp,
                    color = if (nameTaken) ColorPalette.errorColor else ColorPalette.inputBorder,
                    shape = RoundedCornerShape(cornerRadius)
                )
                .padding(
                    start = SpacingTokens.Space8
                )
                .onFocusChanged { isFocused.value = it.isFocused },
            textStyle = MaterialTheme.typography.body1.copy(
                color = ColorPalette.inputText,
                fontSize = 19.sp,
                fontWeight = FontWeight.ExtraLight
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 60.dp)
                ) {
                    Spacer(modifier = Modifier.width(SpacingTokens.Space8))
                    // weight(1f) gives the placeholder and the editable text the width left after
                    // the spacer. Both sit in the same Box, so the placeholder lies under the
                    // cursor position.
                    Box(modifier = Modifier.weight(1f)) {
                        // This reads the local state rather than the text parameter, so the
                        // placeholder disappears as soon as the first character is accepted.
                        if (standardInputText.value.isEmpty()) {
                            Text(
                                text = stringResource(R.string.mood_type_here),
                                modifier = Modifier.fillMaxWidth(),
                                color = ColorPalette.placeholder,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.ExtraLight
                            )
                        }
                        innerTextField()
                    }
                }
            }
        )

        // The counter exists only while the field has focus, and isFocused is updated by
        // onFocusChanged above. It is aligned to the Box's top end, over the Space16 top padding
        // of the field.
        if (isFocused.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height(34.dp)
                    .background(
                        color = ColorPalette.counterBackground,
                        shape = RoundedCornerShape(SpacingTokens.Space8)
                    )
                    .padding(horizontal = SpacingTokens.Space4)
            ) {
                // The current length is passed as the format argument, so five typed characters
                // show a count of 5.
                Text(
                    text = stringResource(R.string.mood_letters_count, standardInputText.value.length),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(horizontal = SpacingTokens.Space8),
                    style = MaterialTheme.typography.body2.copy(
                        color = ColorPalette.counterText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }

        // The label is aligned to the Box's bottom start, and the negative offset lifts it by
        // Space4 toward the field.
        if (nameTaken) {
            Text(
                text = stringResource(R.string.mood_name_taken),
                modifier = Modifier
                    .padding(start = SpacingTokens.Space16)
                    .align(Alignment.BottomStart)
                    .offset(y = -SpacingTokens.Space4),
                color = ColorPalette.errorColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.ExtraLight,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
