/*
 * Shows a centered funnel title in the primary color, built on bodyLarge with bold 29 sp text and
 * a 32 sp line height.
 */
package syrotro

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette

@Composable
fun TitleFunnel(text: String) {
    val textColor = ColorPalette.textPrimary
    // A line height only slightly above the font size keeps wrapped title lines close together.
    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        color = textColor,
        fontSize = 29.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 32.sp,
    )
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = textStyle,
    )
}
