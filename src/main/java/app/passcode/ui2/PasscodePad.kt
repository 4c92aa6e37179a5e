/*
 * Lays out a three-column keypad that passes presses up to its caller: digit keys call
 * onPasscodeDigitAdded with their value, and the delete key calls onPasscodeDigitDrop. The pad
 * keeps no state, so the caller owns the entered code.
 */
package app.passcode.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.theme.ColorPalette

/**
 * The passcode keypad: digits 1-9, then an empty cell, 0 and delete.
 */
@Composable
fun PasscodePad(
    onPasscodeDigitAdded: (digit: Int) -> Unit,
    onPasscodeDigitDrop: () -> Unit,
) {
    // Scrolling is off, so the fixed grid stays in place. The 48.dp side padding sets the key
    // size, because each key is as tall as its column is wide.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 48.dp),
        userScrollEnabled = false,
    ) {
        // The index runs 0-8, so each key's label and digit are index + 1, giving 1-9.
        items(9) { index -> PadKey(text = "${index + 1}") { onPasscodeDigitAdded(index + 1) } }
        // The tenth cell, left of 0, takes its content from PasscodePadSingletons.lambda.
        item(content = PasscodePadSingletons.lambda)
        item { PadKey(text = "0") { onPasscodeDigitAdded(0) } }
        item { PadKey(text = "\u232B") { onPasscodeDigitDrop() } }
    }
}

@Composable
private fun PadKey(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(8.dp)
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.headlineMedium.copy(color = ColorPalette.textColor)
        )
    }
}
