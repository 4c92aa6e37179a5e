/*
 * Draws one selectable activity icon as a pill-shaped button: the caller's modifier sizes it, the
 * selected flag switches both the background and the icon tint, and a tap hands the same
 * MoodActivity back through onClick. The icon is read from a file path with Coil and fades in once
 * loaded.
 */
package mood.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import mood.model.MoodActivity
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.io.File

@Composable
fun ActivityTemplateItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    activity: MoodActivity,
    backgroundColor: Color = ColorPalette.defaultBackground,
    onClick: (MoodActivity) -> Unit = {}
) {
    // An unselected item uses the caller's backgroundColor, but selection always overrides it with
    // the palette's selected background.
    val bgColor = if (selected) ColorPalette.selectedBackground else backgroundColor

    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.size(SpacingTokens.Space4))
        // The caller's modifier comes first, so its size sets the pill. Clipping before background
        // and clickable keeps both the fill and the touch ripple inside the rounded shape, and 50
        // percent corners turn a square size into a circle.
        Box(
            modifier = modifier.then(
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(bgColor)
                    .clickable { onClick(activity) }
            )
        ) {
            // Icon image is loaded from a local file path
            Image(
                painter = rememberImagePainter(File(activity.img)) {
                    crossfade(true)
                },
                contentDescription = null,
                colorFilter = ColorFilter.tint(if (selected) ColorPalette.selectedText else ColorPalette.text),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
            )
        }
        Spacer(Modifier.size(SpacingTokens.Space8))
    }
}
