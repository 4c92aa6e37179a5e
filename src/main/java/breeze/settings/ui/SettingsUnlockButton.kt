/*
 * Draws a fixed 112x34dp pill button with no shadow, showing a caller-supplied label and running
 * the given click action.
 */
package breeze.settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ui.theme.ColorPalette

@Composable
fun SettingsUnlockButton(text: String, onClick: () -> Unit) {
    // RoundedCornerShape(50) is a percentage, so at 34dp height each corner radius is 17dp and the
    // ends are fully round. Zero content padding leaves the label the whole box.
    Button(
        onClick = onClick,
        elevation = null,
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.buttonBackground
        ),
        modifier = Modifier
            .width(112.dp)
            .height(34.dp)
    ) {
        // Fields set in SettingsTextStyles.button override the matching theme button typography.
        Text(
            text = text,
            style = MaterialTheme.typography.button.merge(SettingsTextStyles.button)
        )
    }
}
