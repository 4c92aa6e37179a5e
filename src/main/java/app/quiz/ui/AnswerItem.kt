/*
 * Draws one quiz answer as a rounded, bordered card whose border, fill, text shade and icon all
 * switch on isLast, which the caller passes as true while no answer has been picked yet. While
 * isLast holds, every card looks neutral and a tap is reported. Once it turns false, each card
 * shows whether it is correct, and isSelected only changes the fill of a picked wrong card. The
 * border colour is animated, and the fill and icon come from the two helpers below.
 */
package app.quiz.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.course.model.AnswerDbo
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import com.jalnenex.breeze.courses.R

@Composable
fun AnswerItem(
    modifier: Modifier = Modifier,
    answer: AnswerDbo,
    isSelected: Boolean,
    isLast: Boolean,
    onItemClick: () -> Unit
) {
    // The border fades between states instead of jumping. It is neutral before a choice;
    // afterwards the right answer gets the full correct-border colour and every other answer the
    // incorrect-border colour at 10% opacity.
    val iconTintState = animateColorAsState(
        targetValue = if (isLast) { ColorPalette.answerNeutral } else { when { answer.isTrue -> ColorPalette.answerCorrectBorder
            else -> ColorPalette.answerIncorrectBorder.copy(alpha = 0.1f) } },
        label = ""
    )
    // The border and fill use the same rounded shape so the outline and background line up. The
    // remembered interaction source stays the same across recompositions, and the null indication
    // removes the tap ripple.
    val itemUiModifier = modifier
        .border(
            width = 2.dp,
            color = iconTintState.value,
            shape = RoundedCornerShape(SpacingTokens.paddingLarge)
        )
        .background(
            color = backgroundColor(isLast, answer, isSelected),
            shape = RoundedCornerShape(SpacingTokens.paddingLarge)
        )
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            // answers can only be picked while none has been chosen yet
            onClick = { if (isLast) onItemClick() }
        )
    Box(modifier = itemUiModifier) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .heightIn(min = 72.dp)
                .padding(horizontal = SpacingTokens.paddingMedium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text take all width not used by the spacer and icon. After a
            // choice, only the correct answer keeps the primary text colour and the others are
            // dimmed.
            Text(
                text = answer.answer,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = SpacingTokens.paddingSmall),
                style = MaterialTheme.typography.body2.copy(
                    color = when { answer.isTrue || isLast -> ColorPalette.textPrimary
                        else -> ColorPalette.textInactive },
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Spacer(modifier = Modifier.width(SpacingTokens.paddingMedium))
            Image(
                painter = painterResource(id = iconResource(isLast, answer)),
                contentDescription = null,
                modifier = Modifier.size(SpacingTokens.paddingLarge),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Before a choice the fill is neutral at full opacity. Afterwards isTrue is checked before
 * isSelected, so a picked correct answer still shows the correct fill. A picked wrong answer shows
 * the selected fill, unpicked wrong answers show the incorrect fill, and all of these are at 20%
 * opacity.
 */
private fun backgroundColor(isLast: Boolean, answer: AnswerDbo, isSelected: Boolean): Color {
    return when { isLast -> ColorPalette.answerNeutral
        else -> {
            when { answer.isTrue -> ColorPalette.answerCorrectBackground
                    isSelected -> ColorPalette.answerSelectedBackground
                    else -> ColorPalette.answerIncorrectBackground }
                        .copy(alpha = 0.2f) }
                            }
}

/**
 * Before a choice every card shows the gray circle. After it, each card shows the correct or
 * incorrect mark from its own isTrue, whichever card was picked.
 */
private fun iconResource(isLast: Boolean, answer: AnswerDbo) = when { isLast -> R.drawable.ic_course_gray_circle
    answer.isTrue -> R.drawable.ic_answer_correct
    else -> R.drawable.ic_answer_incorrect }
