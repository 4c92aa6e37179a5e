/*
 * Shows a tutorial screen with a skip button above a Lottie animation that plays one segment at a
 * time, with each segment set by the view model's state. Each play request goes into a shared flow
 * with a single collector. The collector reads the current state's start and end fractions and
 * animates that clip; mapLatest cancels a play still running when a newer request arrives. The
 * first request is sent once the composition has loaded while the state is MOOD. Each later
 * request comes from a tap on the animation, after the view model has handled the tap.
 */
package app.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.tutorial.animation.endFraction
import app.tutorial.animation.startFraction
import logging.Logger
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.tutorial.R
import com.jalnenex.breeze.tutorial.presentation.TutorialViewModel
import com.jalnenex.breeze.tutorial.presentation.animation.TutorialAnimationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import ui.theme.AppThemeDefaults
import ui.theme.ColorPalette

@Composable
fun TutorialPage(
    viewModel: TutorialViewModel,
    onCompleteClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val composition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.tutorial_anim))
    val lottieAnimatable = rememberLottieAnimatable()
    // remember keeps one flow across recompositions, so the collector and every emitter share the
    // same instance.
    val animationFlow = remember {
        MutableSharedFlow<Unit>(replay = 1)
    }

    // The collector reads state.value at each request rather than capturing it, so it always sees
    // the state as it is when the request is handled.
    val state = viewModel.getState().collectAsState()
    // rememberSaveable keeps this flag across activity recreation, so the opening segment is not
    // requested a second time after, for example, a rotation.
    val isAnimationPlayedFirstTime = rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, this collector starts once when the page enters composition and runs until
    // the page leaves it.
    LaunchedEffect(Unit) {
        animationFlow
            .mapLatest {
                val currentComposition = composition.value
                // A request is dropped if the animation has already reached the end of the current
                // segment. For example, with an end fraction of 0.4 and progress at 0.4, nothing
                // plays until the state moves to a segment that ends later.
                if (lottieAnimatable.progress >= state.value.run { endFraction() }) {
                    return@mapLatest
                }
                Logger.log("play from ${state.value.run { startFraction() }} to  ${state.value.run { endFraction() }}")
                // continueFromPreviousAnimate is false, so every play starts at the clip's min
                // fraction instead of resuming from the current progress.
                lottieAnimatable.animate(
                    composition = currentComposition,
                    speed = 1f,
                    clipSpec = LottieClipSpec.Progress(
                        min = state.value.run { startFraction() },
                        max = state.value.run { endFraction() },
                    ),
                    continueFromPreviousAnimate = false,
                )
            }
            .flowOn(Dispatchers.Default)
            .launchIn(this)
    }

    LaunchedEffect(composition.value) {
        composition.value ?: return@LaunchedEffect
        if (!isAnimationPlayedFirstTime.value &&
            state.value == TutorialAnimationState.MOOD
        ) {
            isAnimationPlayedFirstTime.value = true
            // The collector above subscribes later, on its own coroutine and thread; the flow's replay
            // keeps this first request until it does.
            animationFlow.emit(Unit)
        }
    }

    // Only the top system-bar inset is applied as padding, so content can extend to the bottom
    // edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top))
            .background(color = ColorPalette.background()),
    ) {
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
        ) {
            // This skip button sits at the end of the top row; RoundedCornerShape(50) gives it
            // fully rounded, pill-shaped ends.
            Button(
                onClick = onSkipClick,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterEnd)
                    .height(40.dp)
                    .wrapContentWidth(),
                enabled = true,
                elevation = null,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.accent(),
                    contentColor = ColorPalette.onAccent(),
                    disabledContentColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                ),
            ) {
                AppThemeDefaults.buttonContent()
            }
        }
        LottieAnimation(
            composition = lottieAnimatable.composition,
            progress = lottieAnimatable.progress,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp)
                .padding(top = 12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // A coroutine is needed because emit is a suspending call; the view model
                    // handles the tap before the next segment is requested.
                    coroutineScope.launch {
                        viewModel.onBtnClick {
                            onCompleteClick()
                        }
                        // No segment is requested once the state is END, so taps at that point
                        // reach only the view model.
                        if (state.value != TutorialAnimationState.END) {
                            animationFlow.emit(Unit)
                        }
                    }
                },
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Fit,
        )
    }
}
