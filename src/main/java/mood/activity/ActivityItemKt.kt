/*
 * Renders one selectable activity tile as a fixed-size column with a circular icon and a one-line
 * name, all styled from the selected flag. Taps and long presses on the circle hand the
 * MoodActivity back to the caller, which owns the selection and passes it in again. Activity and
 * callbacks are read through updated state, so the gesture handler, started once, acts on the
 * current arguments. The icon image is loaded from a file path held by the activity.
 */
package mood.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import mood.model.MoodActivity
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.io.File

/**
 * enabled only gates the tap callback and changes nothing visually, while selected drives the
 * circle color, icon tint and label color together.
 */
@Composable
fun ActivityItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    activity: MoodActivity,
    enabled: Boolean = true,
    backgroundColor : Color = ColorPalette.activityBackground,
    height: Dp = 80.dp,
    width: Dp = 84.dp,
    colorFilter: ColorFilter? = null,
    onClick: (MoodActivity) -> Unit = {},
    onLongClick: (MoodActivity) -> Unit = {},
) {
    // Apply size modifier first
    val sizedModifier = modifier
        .then(Modifier.height(height).width(width))

    // Icon and label are centered within the fixed height by width area.
    Column(
        modifier = sizedModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Determine background color based on state
        val finalColor = when {
            // A selected item always shows the active color, overriding any backgroundColor passed
            // in.
            selected -> ColorPalette.active
            else -> backgroundColor
        }

        val currentActivity = rememberUpdatedState(activity)
        val currentEnabled = rememberUpdatedState(enabled)
        val currentOnClick = rememberUpdatedState(onClick)
        val currentOnLongClick = rememberUpdatedState(onLongClick)

        // Create final clickable modifier
        val modifier13 = Modifier.size(SpacingTokens.iconBackgroundSize)
            .clip(RoundedCornerShape(50))
            .background(finalColor)
            .pointerInput(Unit) {
                // A long press fires even when enabled is false; only taps are gated. With key
                // Unit this block is not restarted on recomposition, so it reads the latest
                // values through updated state.
                detectTapGestures (
                    onLongPress = { currentOnLongClick.value(currentActivity.value) },
                    onTap = {  if (currentEnabled.value)  currentOnClick.value(currentActivity.value) },
                )
            }

        // RoundedCornerShape(50) means a 50 percent corner radius, and size gives both sides one
        // value, so the clipped background is a circle.
        Box(modifier = modifier13) {
            // activity.img is treated as a path on the local file system.
            val file = File(activity.img)
            // The painter is remembered for this file, and crossfade fades the image in once
            // loading finishes.
            val painter = rememberImagePainter(file) {
                crossfade(true)
            }

            // When selected, the caller's colorFilter applies, and its default null keeps the
            // image's own colors; when unselected, the icon is always tinted inactive.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(SpacingTokens.space48).align(Alignment.Center),
                colorFilter = if (selected) colorFilter else ColorFilter.tint(ColorPalette.inactive)
            )
        }

        // The label is always cut to one line with an ellipsis; only its color follows selection.
        Text(
            activity.name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2.copy(
                color = if(selected) ColorPalette.active else ColorPalette.inactive
            )
        )
    }
}
