/*
 * Draws an outlined, pill-shaped Material button that fills the width and shows one line of styled
 * text. When disabled, the outline, fill and text all drop to half alpha.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A full-width pill button with a [borderColor] outline; disabled, it is drawn at half strength.
 */
@Composable
fun borderedButton(
    text: String,
    enabled: Boolean,
    bgColor: Color,
    textColor: Color,
    borderColor: Color,
    font: TextStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(50) rounds each corner by 50 % of the height, which gives the pill ends.
    // Only the border colour is picked here; the fill and text colours for each state come from
    // buttonColors.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, if (enabled) borderColor else borderColor.copy(alpha = 0.5f)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = bgColor,
            contentColor = textColor,
            disabledBackgroundColor = bgColor.copy(alpha = 0.5f),
            disabledContentColor = textColor.copy(alpha = 0.5f),
        ),
    ) {
        // The caller's TextStyle sets the font, but Button's content colour still colours the text
        // unless the style has its own colour.
        Text(text = text, style = font)
    }
}
