/*
 * Renders the end-of-game result screen. It collects the result text and the new-record flag from
 * the view model as Compose state, shows two looping Lottie animations with the score centred over
 * the flower animation, and offers a restart button in the bottom bar plus a close icon. Sound and
 * tracking calls go through the view model. Before each navigation, the restart, close and
 * system-back paths set a sound-on flag, so the lifecycle observer's next ON_PAUSE clears that
 * flag instead of playing the secondary sound.
 */
package com.jalnenex.breeze.talsaro.presentation.result

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.talsaro.R
import com.jalnenex.breeze.talsaro.sound.Sound

import app.animation.ActionRoundedButton
import unnamed.ClickableIcon as ImageButton
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import androidx.activity.compose.BackHandler
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The Scaffold content lambda below ignores its padding parameter. Status-bar insets are applied
 * by hand, and the bottom bar's 82.dp is matched by the bottom margin on the last text.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TalsaRoResultPage(
    viewModel: TalsaRoResultViewModel,
    onRestartGamePress: () -> Unit,
    onBackPress: () -> Unit
) {

    // Read once here and captured by the DisposableEffect, which adds and removes its observer on
    // this same lifecycle.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Both flows are collected as state, so a change in either recomposes the page.
    val resultText by viewModel.resultText.collectAsState()
    val isNewRecord by viewModel.isNewRecord.collectAsState()

    // System back runs the same sequence as the close icon but without the tap sound. The flag is
    // set before navigating so the pause that follows does not play the secondary sound.
    BackHandler {
        viewModel.setSoundOn(true)
        viewModel.trackFinish()
        onBackPress()
    }

    // Keyed on Unit, so the observer is registered once while the page is in composition and
    // removed on dispose. Registration alone replays lifecycle events up to the current state, so
    // a resumed screen gets ON_RESUME immediately.
    DisposableEffect(Unit) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Plays on the first display and again on every return to the foreground.
                viewModel.playPrimarySound()
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                // With the flag false, for example when the app is sent to the background, the
                // secondary sound plays. With the flag true, set by a button or back press just
                // before leaving, the flag is reset to false and no sound plays.
                if (!viewModel.getSoundOn()) {
                    viewModel.playSecondarySound()
                } else viewModel.setSoundOn(false)
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    Scaffold(
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(82.dp)
                    .background(ColorPalette.bottomBarBackground)
                    .padding(horizontal = SpacingTokens.horizontalPadding)
            ) {
                ActionRoundedButton(
                    modifier = Modifier
                        .height(60.dp)
                        .align(Alignment.TopCenter),
                    text = stringResource(R.string.game_restart),
                    contentColor = ColorPalette.onPrimary,
                    textStyle = MaterialTheme.typography.h6.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black
                    )
                ) {
                    // The start-level sound is triggered first, then the flag is set, tracking is
                    // called, and only then does the caller navigate.
                    viewModel.playSound(Sound.START_LEVEL)
                    viewModel.setSoundOn(true)
                    viewModel.trackReplay()
                    onRestartGamePress()
                }
            }
        },
        backgroundColor = ColorPalette.background
    ) {
        // The composition loads asynchronously and is null until ready, so the animation draws
        // nothing during the first frames.
        val gameFinishComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.gamefinish)
        )
        val flowerComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.game_finish_flower)
        )
        // BoxWithConstraints exposes maxHeight after the status-bar padding, and that height sizes
        // the top animation.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .composed {
                    // Wrapped in composed because rememberInsetsPaddingValues is composable and
                    // cannot be called in a plain modifier chain.
                    padding(
                        rememberInsetsPaddingValues(
                            LocalWindowInsets.current.statusBars,
                            applyTop = true
                        )
                    )
                }
        ) {
            // For example, 800.dp of available height gives a 560.dp tall animation box.
            val animationHeight = maxHeight * 0.7f
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (flowerRef, animationRef) = createRefs()
                // Sits at 40% of the layout height. At 800.dp that is 320.dp, so the 300.dp flower
                // spans roughly 170.dp to 470.dp.
                val topGuideline = createGuidelineFromTop(0.4f)

                Box(
                    modifier = Modifier
                        .constrainAs(animationRef) {
                            top.linkTo(parent.top)
                            centerHorizontallyTo(parent)
                        }
                        .height(animationHeight)
                        .fillMaxWidth()
                ) {
                    // FillBounds stretches the animation to the box in both directions without
                    // keeping its aspect ratio.
                    LottieAnimation(
                        composition = gameFinishComposition,
                        modifier = Modifier.fillMaxSize(),
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.FillBounds
                    )
                }

                // Arguments are positional: drawable, click handler, then modifier.
                ImageButton(
                    R.drawable.ic_close_dialog,
                    {
                        viewModel.playSound(Sound.TAP)
                        viewModel.setSoundOn(true)
                        viewModel.trackFinish()
                        onBackPress()
                    },
                    Modifier.constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        // Pinned to the top-start corner with zero margin, drawn over the top
                        // animation.
                        start.linkTo(parent.start, 0.dp)
                    }
                )

                LottieAnimation(
                    composition = flowerComposition,
                    modifier = Modifier
                        .size(300.dp)
                        .constrainAs(flowerRef) {
                            // Centring around a horizontal guideline puts the flower's vertical
                            // centre on it, independent of the top animation's height.
                            centerAround(topGuideline)
                            centerHorizontallyTo(parent)
                        },
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Crop
                )

                // The base style is reused for both spans, and the second span overrides only its
                // size and weight.
                val resultStyle = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.resultNumber,
                    fontSize = 46.sp,
                    fontWeight = FontWeight.Black
                )
                val flowersText = stringResource(R.string.flowers)
                Text(
                    text = buildAnnotatedString {
                        // The 28.sp line height is smaller than the 46.sp number, so the number
                        // and the label stack tightly.
                        withStyle(ParagraphStyle(lineHeight = 28.sp)) {
                            withStyle(resultStyle.toSpanStyle()) {
                                append(resultText)
                            }
                            withStyle(
                                resultStyle.copy(
                                    fontSize = 29.sp,
                                    fontWeight = FontWeight.Medium
                                ).toSpanStyle()
                            ) {
                                // The newline keeps the label in the same paragraph but on a
                                // second line under the number.
                                append("\n" + flowersText)
                            }
                        }
                    },
                    modifier = Modifier
                        .wrapContentHeight()
                        .constrainAs(createRef()) {
                            // Centred on the flower on both axes, so the score sits inside the
                            // flower animation.
                            centerTo(flowerRef)
                        },
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(R.string.game_your_result),
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            // The heading's bottom edge touches the flower's top, so it moves with
                            // the guideline.
                            bottom.linkTo(flowerRef.top)
                            centerHorizontallyTo(parent)
                        }
                        .wrapContentWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.accent,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Black
                    )
                )

                // Shown only when the view model reports a new record. Otherwise nothing is laid
                // out below the flower.
                if (isNewRecord) {
                    Text(
                        text = stringResource(R.string.best_game_result),
                        modifier = Modifier
                            .constrainAs(createRef()) {
                                top.linkTo(flowerRef.bottom)
                                centerHorizontallyTo(parent)
                            }
                            .wrapContentWidth()
                            .offset(y = -20.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h5.copy(
                            color = ColorPalette.highlight,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Black
                        )
                    )
                }

                Text(
                    text = stringResource(R.string.play_this_game),
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            // With both top and bottom linked, the text is centred between the
                            // animation's bottom plus spacing and a point 82.dp above the parent's
                            // bottom, which keeps it clear of the bottom bar.
                            top.linkTo(animationRef.bottom, SpacingTokens.contentSpacing)
                            bottom.linkTo(parent.bottom, 82.dp)
                            centerHorizontallyTo(parent)
                        }
                        .wrapContentWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.secondaryText.copy(alpha = 0.5f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Light,
                        lineHeight = 19.sp
                    )
                )
            }
        }
    }
}
