package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import ui.theme.ColorPalette

/**
 * A rounded button whose fill runs from [startColor] to [endColor], with its [text] inside the
 * given paddings.
 */
@Composable
fun GradientButton(
    text: String,
    verticalPadding: Dp,
    horizontalPadding: Dp,
    startColor: Color,
    endColor: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier
            .clip(RoundedCornerShape(50))
            .background(Brush.horizontalGradient(listOf(startColor, endColor)))
            .clickable(onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        Text(text, color = ColorPalette.textPrimary, fontSize = fontSize, fontWeight = FontWeight.Bold)
    }
}
