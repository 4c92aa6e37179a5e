/*
 * Renders one tappable answer row with a rounded, animated background, a 24 dp circular indicator
 * drawn in drawBehind, and the answer text. Two flags set every colour: isChecked picks the
 * background and a filled indicator, while isFirstAnswerCheckedOfAnswersChecked picks the ring
 * colour of unselected rows and, together with isChecked, the text colour. Taps go straight to
 * onClick, and the row keeps no selection state, so the caller must recompose it with new flags.
 */
package quiz.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insight.model.AnswerItem
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * One answer of a single-choice quiz question. [isFirstAnswerCheckedOfAnswersChecked] (nothing chosen
 * yet) draws the ring in the correct colour, otherwise unchosen answers get the wrong colour.
 */
@Composable
internal fun AnswerItem(
    modifier: Modifier = Modifier,
    answer: AnswerItem,
    isChecked: Boolean,
    isFirstAnswerCheckedOfAnswersChecked: Boolean,
    onClick: () -> Unit,
) {
    val isSelected = isChecked
    val isCorrect = isFirstAnswerCheckedOfAnswersChecked
    // animateColorAsState fades from the previous colour whenever isSelected flips, and reading
    // .value below makes each animation frame recompose the background.
    val backgroundColor = animateColorAsState(if (isSelected) ColorPalette.getSelectedBackground() else ColorPalette.getUnselectedBackground())
    // Clip comes before background so the fill is cut to the 18 dp corners, and the caller's
    // modifier sits ahead of both, so any padding it adds lies outside the clipped area.
    val backgroundModifier = modifier.clip(RoundedCornerShape(18.dp)).background(backgroundColor.value)
    // Outer box node
    Box(backgroundModifier.clickable(remember { MutableInteractionSource() }, null, onClick = onClick)) {
        // Inner row node
        Row(
            Modifier.align(Alignment.Center).fillMaxWidth().padding(horizontal = SpacingTokens.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Filled double circle when selected, outlined ring otherwise
            Box(Modifier.size(24.dp).drawBehind {
                if (isSelected) {
                    val outerColor = ColorPalette.getUnselectedBackground()
                    // drawCircle takes a radius and centres on the 24 dp box, so the 14 dp outer
                    // disc (28 dp across) overflows the box by 2 dp per side, and the 10 dp inner
                    // disc leaves a 4 dp band of the unselected colour.
                    drawCircle(outerColor, 14.dp.toPx())
                    drawCircle(ColorPalette.getSelectedBorder(), 10.dp.toPx())
                } else {
                    val color = if (isCorrect) ColorPalette.getCorrectBorder() else ColorPalette.getWrongBorder()
                    // The radius defaults to half the box (12 dp) and the 4 dp stroke is centred
                    // on it, so the ring spans 10 to 14 dp from the centre, matching the selected
                    // disc's outer edge.
                    drawCircle(color, style = Stroke(4.dp.toPx()))
                }
            })
            Spacer(Modifier.width(SpacingTokens.space16))
            // Only a row that is unselected and has the flag false gets the muted text colour.
            val textColor = if (isSelected || isCorrect) ColorPalette.getSelectedText() else ColorPalette.getUnselectedText()
            Text(
                answer.answer,
                Modifier.weight(1f).padding(vertical = SpacingTokens.space8),
                style = MaterialTheme.typography.body2.copy(color = textColor, fontSize = 15.sp, fontWeight = FontWeight.Medium),
            )
        }
    }
}
