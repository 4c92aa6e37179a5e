/*
 * Builds a mood-entry panel with a looping Lottie animation, a title and a row of five mood
 * buttons, each passing its Mood to onAddMood when tapped. The row owns one float scale that every
 * button multiplies into its label font size. When any label's layout reports visual overflow,
 * that button asks for the scale to be cut by 5%. The new state recomposes all five labels
 * smaller, and this repeats until no label overflows, so the labels always share one size.
 */
package unnamed

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.jalnenex.breeze.home.R
import com.jalnenex.breeze.moodcore.entity.Mood
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Stateless toward callers: it stores no chosen mood and only forwards the tapped Mood to
 * onAddMood.
 */
@Composable
fun CreateMoodSection(
    onAddMood: (Mood) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.sectionBackground),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Box(
            modifier = Modifier
                .height(150.dp)
                .fillMaxWidth()
        ) {
            // The factory builds the Lottie view. The update block loads the raw animation, scales
            // it centre-inside within the 220dp width cap, and sets repeatCount to Int.MAX_VALUE
            // so it loops indefinitely before starting playback.
            AndroidView(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 220.dp),
                factory = { context ->
                    LottieAnimationView(context)
                },
                update = { animationView ->
                    animationView.setAnimation(R.raw.add_mood_android)
                    animationView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    animationView.repeatCount = Int.MAX_VALUE
                    animationView.playAnimation()
                }
            )
        }
        // Title text sits between the animation and the button row, with titleSpacing below it.
        Text(
            modifier = Modifier.padding(bottom = SpacingTokens.titleSpacing),
            text = stringResource(R.string.how_are_you),
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.titleColor,
                fontWeight = FontWeight.Medium
            ),
        )
        BoxWithConstraints {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = SpacingTokens.rowSpacing),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shared text scale for all labels, shrunk when any label overflows
                var level by remember() {
                    // Starts at full size (1f) and survives recomposition. Nothing in this code
                    // raises it again, so it only ever stays equal or shrinks.
                    mutableStateOf(1f)
                }
                // All five buttons read the same level and write back through the same setter. A
                // shrink requested by one label therefore resizes every label.
                MoodButton(
                    mood = Mood.UNHAPPY,
                    iconRes = R.drawable.ic_unhappy,
                    level = level,
                    onClick = onAddMood,
                    onLevelChanged = {
                        level = it
                    }
                )
                MoodButton(
                    mood = Mood.SAD,
                    iconRes = R.drawable.ic_sad,
                    level = level,
                    onClick = onAddMood,
                    onLevelChanged = {
                        level = it
                    }
                )
                MoodButton(
                    mood = Mood.NORMAL,
                    iconRes = R.drawable.ic_normal,
                    level = level,
                    onClick = onAddMood,
                    onLevelChanged = {
                        level = it
                    }
                )
                MoodButton(
                    mood = Mood.GOOD,
                    iconRes = R.drawable.ic_good,
                    level = level,
                    onClick = onAddMood,
                    onLevelChanged = {
                        level = it
                    }
                )
                MoodButton(
                    mood = Mood.HAPPY,
                    iconRes = R.drawable.ic_happy,
                    level = level,
                    onClick = onAddMood,
                    onLevelChanged = {
                        level = it
                    }
                )
            }
        }
    }
}

/**
 * Renders one mood as an icon above a single-line label. It reports taps with its own Mood, and
 * reports overflow of its label as a request for a smaller shared scale.
 */
@Composable
private fun MoodButton(
    mood: Mood,
    iconRes: Int,
    level: Float,
    onClick: (Mood) -> Unit,
    onLevelChanged: (Float) -> Unit
) {
    // The content colour is taken from the surroundings rather than the button's default. The
    // label's colour is still set explicitly below.
    TextButton(
        onClick = { onClick(mood) },
        colors = ButtonDefaults.textButtonColors(
            contentColor = LocalContentColor.current
        )
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is decorative, and the label text beside it carries the meaning.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
            // Takes the dimension resource's numeric dp value and reuses it as sp. For example, a
            // 14 resource becomes 14sp, which then follows the user's font scale.
            val size = dimensionResource(R.dimen.mood_text_size).value.sp
            // The font size is base size times level, and maxLines is 1, so a label that is too
            // long overflows instead of wrapping. This overflow is what drives the shrinking.
            Text(
                modifier = Modifier.padding(top = SpacingTokens.labelSpacing),
                text = stringResource(id = mood.stringRes),
                style = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.moodLabelColor,
                    fontSize = size * level,
                    fontWeight = FontWeight.ExtraLight
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.hasVisualOverflow) {
                        // The new value is computed from the level this composition received. If
                        // two labels overflow in the same pass, both send 1f × 0.95 = 0.95 rather
                        // than 0.9025, so each pass steps down once. After three overflowing
                        // passes the scale is about 0.857.
                        onLevelChanged(level.times(0.95f))
                    }
                }
            )
        }
    }
}
