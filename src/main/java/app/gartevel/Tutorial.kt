/*
 * Draws a full-screen tutorial overlay whose content depends on a TutorialStep held in local
 * state. In SECOND_STEP it shows a looping Lottie animation over an invisible centred tap area.
 * Tapping that area calls onBtnClick, hides the animation and passes a screen point to activate.
 * Every other step shows a tinted card with a title and a pill-shaped button that calls onBtnClick
 * and then moves to the step from nextStep(), calling hideTutorial once nextStep() returns null.
 * While the caller's isCompleted flag is true, it overrides the local state by forcing THIRD_STEP
 * on each recomposition.
 */
package app.gartevel

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.talsaro.R
import com.jalnenex.breeze.talsaro.domain.entity.TutorialStep
import flowers.logic.nextStep
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@SuppressLint("SuspiciousIndentation")
@Composable
fun Tutorial(
    isCompleted: Boolean,
    backgroundColor: Color,
    hideTutorial: () -> Unit,
    onBtnClick: () -> Unit,
    activate: (Offset) -> Unit,
) {
    // The outer clickable is created with enabled = false and an empty handler, so it never runs
    // click code of its own. BoxWithConstraints supplies the maxWidth and maxHeight used for the
    // tap point below.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = false,
                onClick = {},
            ),
    ) {
        // The step lives only in this composition: it starts at FIRST_STEP and is lost if Tutorial
        // leaves the composition.
        val step = remember { mutableStateOf(TutorialStep.FIRST_STEP) }
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.blue_tutor))

        // This runs on every recomposition while isCompleted is true, so any step set by the
        // button is overwritten with THIRD_STEP on the next recomposition.
        if (isCompleted) {
            step.value = TutorialStep.THIRD_STEP
        }

        // This branch never changes step itself, so in the shown code the overlay leaves
        // SECOND_STEP only when isCompleted becomes true.
        if (step.value == TutorialStep.SECOND_STEP) {
            // This state is remembered inside the branch, so it is discarded when the step
            // changes, and the animation would show again if SECOND_STEP were re-entered.
            val isAnimationVisible = remember { mutableStateOf(true) }
            if (isAnimationVisible.value) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .size(200.dp)
                        .offset(SpacingTokens.horizontalSpacing, SpacingTokens.verticalSpacing)
                        .align(Alignment.Center),
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Fit,
                )
            }

            // Point handed to activate(): horizontal centre, slightly above the vertical centre
            val density = LocalDensity.current
            val x = with(density) { (maxWidth / 2).toPx() }
            // Worked example with maxWidth 360.dp, maxHeight 800.dp and density 2: x = 180 * 2 =
            // 360 px and y = (400 - 46 - 12) * 2 = 684 px.
            val y = with(LocalDensity.current) { (maxHeight / 2 - 46.dp - 12.dp).toPx() }

            Box(
                modifier = Modifier
                    .size(SpacingTokens.tapAreaSize)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(onBtnClick, isAnimationVisible, activate, x, y) {
                            {
                                // onBtnClick runs before the animation is hidden and before
                                // activate receives the point. The tap area stays composed and
                                // clickable afterwards, so each further tap repeats both calls.
                                onBtnClick()
                                isAnimationVisible.value = false
                                activate(Offset(x, y))
                            }
                        },
                    ),
            )
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .background(Color.Magenta.copy(alpha = 0.25f))
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(20.dp))

                val titleStyle = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Black,
                )
                val great = stringResource(R.string.game_great)
                // titleRes and btnTitleRes are both read from the current step, so the title and
                // the button label change together when step.value changes.
                val title = stringResource(step.value.titleRes)

                Text(
                    text = buildAnnotatedString {
                        withStyle(ParagraphStyle(lineHeight = 24.sp)) {
                            // Only THIRD_STEP gets the larger 18.sp heading from
                            // R.string.game_great before the step title.
                            if (step.value == TutorialStep.THIRD_STEP) {
                                withStyle(titleStyle.copy(fontSize = 18.sp).toSpanStyle()) {
                                    append(great)
                                }
                            }
                            withStyle(titleStyle.toSpanStyle()) {
                                // The leading newline puts the title on its own line after the
                                // heading. In other steps it leaves an empty first line inside the
                                // 24.sp paragraph.
                                append("\n" + title)
                            }
                        }
                    },
                    modifier = Modifier.wrapContentHeight(),
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(SpacingTokens.verticalSpacing))

                // The click lambda is remembered with step as a key, but step is the same
                // MutableState object across recompositions. The handler therefore reads
                // step.value at tap time rather than a value captured earlier.
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .width(170.dp)
                        .background(backgroundColor, RoundedCornerShape(50))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(onBtnClick, step, hideTutorial) {
                                {
                                    onBtnClick()
                                    // Advance to the next step, or close the tutorial after the last one
                                    step.value.nextStep()?.let { step.value = it } ?: hideTutorial()
                                }
                            },
                        ),
                ) {
                    Text(
                        text = stringResource(step.value.btnTitleRes),
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .padding(bottom = 5.dp)
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = ColorPalette.textPrimary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Black,
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}
