/*
 * Shows a titled, multi-line note field whose text is held by the caller. Each edit goes out
 * through onTextChanged and comes back in as message. While the field is measured, its height in
 * dp is reported through inputHeightChanged. It is reported only while the keyboard is open, and
 * only when it is not smaller than the largest height reported so far. The caller is therefore
 * told only of growth in the field's height, never of shrinkage.
 */
package mood.edit.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import com.jalnenex.breeze.compose_common.utils.Keyboard
import com.jalnenex.breeze.mood.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.keyboardAsState

@Composable
fun MoodNoteSection(
    message: String,
    onTextChanged: (String) -> Unit,
    inputHeightChanged: (Dp) -> Unit,
) {
    // The keyboard state is read inside the size callback, so each size change is checked against
    // the keyboard state current at that moment.
    val keyboard by keyboardAsState()
    val density = LocalDensity.current
    // This holds the largest height reported so far. It starts at 0.dp, so the first measurement
    // taken with the keyboard open is always reported.
    var messageHeight by remember { mutableStateOf(0.dp) }

    CreateMoodTitle(text = stringResource(R.string.mood_your_note))

    // With heightIn(min = 100.dp) placed before onSizeChanged, every height the callback sees is
    // at least 100dp.
    TextField(
        value = message,
        onValueChange = {
            onTextChanged(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp)
            .offset(
                x = -SpacingTokens.Space4(),
                y = -SpacingTokens.Space16(),
            )
            .onSizeChanged {
                // The size arrives in pixels and is converted with the current density; for
                // example, 300px at density 3 gives 100dp.
                val currentHeight = with(density) {
                    it.height.toDp()
                }
                // Only grow the reported height while the keyboard is shown
                if (keyboard.first == Keyboard.Opened && currentHeight >= messageHeight) {
                    // With the keyboard open, heights of 100dp, 140dp and then 120dp report 100
                    // and 140 and skip 120; an equal height is reported again, since the test uses
                    // >=.
                    messageHeight = currentHeight
                    inputHeightChanged.invoke(messageHeight)
                }
            },
        textStyle = MaterialTheme.typography.body2.copy(
            color = ColorPalette.Instance.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        ),
        placeholder = {
            Text(text = stringResource(R.string.mood_note_placeholder))
        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = ColorPalette.Instance.background,
            cursorColor = ColorPalette.Instance.accent,
            focusedIndicatorColor = ColorPalette.Instance.background,
            unfocusedIndicatorColor = ColorPalette.Instance.background,
            errorIndicatorColor = ColorPalette.Instance.background,
        ),
    )
}
