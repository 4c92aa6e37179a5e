/*
 * Shows a level banner: a flower image with the level number and a label below it, all sized by
 * one animated value. A single target value feeds animateFloatAsState. A launched effect sets that
 * target once, on first composition. The banner grows in over 1.5 s and then shrinks away. For
 * Level.first it starts at full size and only shrinks.
 */
package app.gartevel

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.talsaro.R
import flowers.logic.Level
import kotlinx.coroutines.delay
import ui.theme.ColorPalette

@Composable
fun LevelPreview(level: Level) {
    val modifierFillWidth = Modifier.fillMaxWidth()
    // Only Level.first starts at the full target of 1, so it skips the grow-in step.
    val selected = level == Level.first
    var alpha by remember { mutableStateOf(if (selected) 1.0f else 0.0f) }
    // Eases toward alpha over 1500 ms; despite the name, it scales the image width and font sizes
    // rather than opacity.
    val animatedAlpha by animateFloatAsState(targetValue = alpha, animationSpec = tween(1500, easing = FastOutSlowInEasing))

    // Fade in unless already shown, hold for the animation length, then fade out.
    LaunchedEffect(Unit) {
        if (!selected) {
            alpha = 1.0f
            // Matches the tween length, so the grow-in reaches full size before the target flips
            // back to 0.
            delay(1500)
        }
        alpha = 0.0f
    }

    Box(modifierFillWidth.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, enabled = false, onClick = {})) {
        // Width is 400.dp times the animated value, so 0.5 gives 200.dp and 0 collapses the image.
        Image(painter = painterResource(R.drawable.ic_fc_flower_preview),
            contentDescription = null,
            modifier = Modifier.width(400.dp * animatedAlpha).align(Alignment.Center),
            contentScale = ContentScale.Fit)

        val levelStyle = MaterialTheme.typography.bodyLarge.copy(
            color = ColorPalette.Instance.primary,
            fontSize = 50.sp * animatedAlpha,
            fontWeight = FontWeight.Bold
        )
        val levelLabel = stringResource(R.string.game_level)

        Text(buildAnnotatedString {
            // The line height scales as well, so both lines shrink together as the value falls.
            withStyle(ParagraphStyle(lineHeight = 30.sp * animatedAlpha)) {
                withStyle(levelStyle.toSpanStyle()) {
                    // Ids below 10 get a leading zero, so 7 shows as "07" and 12 as "12".
                    append(with(level.id){ if (this < 10) this.toString().padStart(2, '0') else "$this" })
                }
                // The label sits under the number after a newline, at a smaller 30.sp base size.
                withStyle(levelStyle.copy(fontSize = 30.sp * animatedAlpha).toSpanStyle()) {
                    append("\n" + levelLabel)
                }
            }
        }, modifier = Modifier.align(Alignment.Center), textAlign = TextAlign.Center)
    }
}
