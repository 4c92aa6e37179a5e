/*
 * Draws a pill-shaped button with a label followed by a small circled arrow, and the whole row is
 * clickable. By default, textColor depends on backgroundColor: the accent colour on a white pill,
 * and the button text colour otherwise. fontSize defaults to textFontSize, so passing either one
 * sets the label size.
 */
package app.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * A pill of [backgroundColor] with its text (accent on a white pill, else white) and, after
 * [textIconSpacing], an arrow ([resourceId]) on a circle of [roundedColor].
 */
@Composable
fun RoundedButtonWithArrow(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = ColorPalette.accent,
    textColor: Color = if (backgroundColor == ColorPalette.white) ColorPalette.accent else ColorPalette.buttonTextColor,
    roundedColor: Color = Color.White,
    textIconSpacing: Dp = SpacingTokens.space8,
    textFontSize: TextUnit = 15.sp,
    fontSize: TextUnit = textFontSize,
    resourceId: Int = R.drawable.ic_forward_arrow_black,
    onClick: () -> Unit,
) {
    // clip comes before background and clickable, so both the fill and the ripple keep the pill
    // shape. RoundedCornerShape(50) means 50 percent corners, which makes the ends fully round.
    // The padding comes after clickable, so it lies inside the tap area.
    Row(
        modifier = modifier.clip(RoundedCornerShape(50)).background(backgroundColor).clickable(onClick = onClick)
            .padding(start = SpacingTokens.space16, end = 6.dp, top = 6.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(textIconSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only fontSize is read here; textFontSize has an effect only through fontSize's default
        // value.
        Text(text, style = TextStyle(color = textColor, fontSize = fontSize, fontWeight = FontWeight.Medium))
        // A fixed 24 dp circle centres the 12 dp arrow, leaving a ring of roundedColor (24 − 12) /
        // 2 = 6 dp wide around it.
        Box(Modifier.size(24.dp).background(roundedColor, CircleShape), contentAlignment = Alignment.Center) {
            Image(painterResource(resourceId), contentDescription = null, modifier = Modifier.size(12.dp))
        }
    }
}
