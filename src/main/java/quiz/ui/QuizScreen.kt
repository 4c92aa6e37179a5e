/*
 * Builds a quiz question screen: a looping background animation with a column on top that holds
 * the question text, a tip banner that slides in and a scrollable list of answer rows. The caller
 * owns all state. Selected answers, tip visibility and choice mode come in as parameters, and taps
 * are passed back through onAnswerSelected without changing anything here. The question font size
 * is chosen from the text length before layout, while the tip shrinks itself after layout until it
 * fits on one line.
 */
package quiz.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.insights.R.raw
import com.jalnenex.breeze.insightscore.ChoiceMode
import app.insight.model.AnswerItem as Answer
import app.insight.model.QuestionWithAnswersContainer as Question
import theme.AppColors
import theme.Dimens

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
internal fun QuizScreen(
    modifier: Modifier = Modifier,
    tip: String,
    question: Question,
    answersState: List<Answer>,
    choiceMode: ChoiceMode,
    isTipVisible: Boolean,
    onAnswerSelected: (Answer) -> Unit
) {
    // Delegated state, so the screen recomposes once the raw resource has been loaded into a
    // composition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(raw.quiz_bg))

    // Dynamically scale Question text to avoid overflow
    val fontSize = fontSizeFor(question.question.question)

    // Box stacks its children in order, so the animation is drawn first and stays behind the
    // column.
    Box(modifier = modifier) {
        // Background animation
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )

        // The bottom padding makes the answer list end 100dp above the bottom edge of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 100.dp),
        ) {
            // Together with the next spacer, this pushes the question down by 54dp plus
            // Dimens.space48.
            Spacer(modifier = Modifier.height(54.dp))

            Spacer(Modifier.height(Dimens.space48))
            // With heightIn(min = 80.dp), a short question still takes 80dp, so the tip and
            // answers below it do not move up. wrapContentHeight centres the text vertically
            // inside that height.
            Text(
                text = question.question.question,
                style = MaterialTheme.typography.h5.copy(
                    color = AppColors.TextPrimary,
                    fontSize = fontSize,
                    lineHeight = 26.sp,
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 80.dp)
                    .padding(horizontal = Dimens.space16)
                    .wrapContentHeight(),
            )
            Spacer(modifier = Modifier.height(Dimens.space8))

            // The tip slides in from one full height below its own bounds. clipToBounds hides it
            // while it is outside this fixed-height box, so it appears to rise from the box's
            // bottom edge.
            Box(
                modifier = Modifier.height(Dimens.space32)
                    .padding(horizontal = Dimens.space16)
                    .clipToBounds()
                    .fillMaxWidth()
            ) {
                TipAnimation(
                    tip = tip,
                    visible = isTipVisible
                )
            }
            // A gap of half of Dimens.space4.
            Spacer(modifier = Modifier.height(Dimens.space4 / 2))
            // weight(1f) gives the list all remaining height. It comes before verticalScroll so
            // the scroll container gets bounded constraints and scrolls when the answers are
            // taller than that height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.space16),
            ) {
                // map is used here only for its side effect. Rows are emitted only when choiceMode
                // is SINGLE.
                question.answers.map { answer ->
                    if (choiceMode == ChoiceMode.SINGLE) {
                        // Membership uses the equality of Answer, so a row shows as checked when
                        // an equal item is in answersState.
                        val isChecked = answersState.contains(answer)
                        // True for every row while nothing is selected, and false for every row
                        // once anything is selected.
                        val isFirstAnswerCheckedOfAnswersChecked =
                            answersState.isEmpty()
                        AnswerItem(
                            modifier = Modifier
                                .padding(vertical = Dimens.space4)
                                .heightIn(min = 56.dp)
                                .fillMaxWidth(),
                            answer = answer,
                            isChecked = isChecked,
                            isFirstAnswerCheckedOfAnswersChecked = isFirstAnswerCheckedOfAnswersChecked,
                            onClick = { onAnswerSelected(answer) }
                        )
                    }
                }
            }
        }
    }
}


@Composable
private fun TipAnimation(
    tip: String,
    visible: Boolean,
) {
    // initialOffsetY and targetOffsetY return the full content height, so the banner enters from
    // below and leaves downward, both over 350 ms.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.fillMaxSize(),
        enter = slideInVertically(
            animationSpec = tween(350, easing = LinearOutSlowInEasing),
            initialOffsetY = { it },
        ),
        exit = slideOutVertically(
            animationSpec = tween(350, easing = FastOutLinearInEasing),
            targetOffsetY = { it },
        ),
    ) {
        // The shape uses percentage corners, which gives pill-like ends at any width.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.NeutralWhite, RoundedCornerShape(60))
        ) {
            // Lives inside the AnimatedVisibility content, so it is thrown away once the exit
            // animation ends, and the next time the tip appears it starts again at 1.
            var scale by remember { mutableStateOf(1f) }
            Text(
                text = tip,
                style = MaterialTheme.typography.h6.copy(
                    color = AppColors.TextPrimary,
                    fontSize = 16.sp * scale,
                    lineHeight = 18.sp,
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = Dimens.space8 + Dimens.space4),
                maxLines = 1,
                onTextLayout = {
                    // Shrink the tip text step by step while the layout reports it does not fit
                    if (it.hasVisualOverflow) {
                        // Each reported overflow triggers another layout pass at 95% of the
                        // previous size. For example, after three passes the tip is 16 × 0.857 ≈
                        // 13.7sp, while the line height stays at 18sp.
                        scale *= 0.95f
                    }
                },
            )
        }
    }
}

/**
 * Length is counted in UTF-16 chars. Up to 77 gives 22sp, 78 to 113 gives 18sp, and 114 or more
 * gives 17sp. A 100-char question, for example, is drawn at 18sp.
 */
private fun fontSizeFor(text: String): TextUnit {
    val length = text.length
    return when {
        length < 78 -> 22
        length < 114 -> 18
        else -> 17
    }.sp
}
