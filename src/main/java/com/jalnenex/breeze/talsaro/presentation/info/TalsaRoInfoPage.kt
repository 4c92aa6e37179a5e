/*
 * Builds the pre-game info screen in Compose, with a looping top animation, a rounded title card,
 * a result image under a second looping animation, and a bottom bar whose button starts the game.
 * TalsaRoInfoPage collects the view model's lives state, and its value decides whether a number or
 * a short bar is drawn over the image. The system back handler, the back icon and the start button
 * each call viewModel.logClose() next to their navigation callback. A lifecycle observer is
 * registered once and removed on dispose. It forwards resume to the view model and, on stop,
 * either clears the sound flag or plays the secondary sound. All content sits in a vertically
 * scrolling ConstraintLayout, placed against a guideline at 35% of its height and against the
 * result image.
 */
package com.jalnenex.breeze.talsaro.presentation.info

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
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
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.talsaro.R
import com.jalnenex.breeze.talsaro.sound.Sound
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.animation.ActionRoundedButton as PrimaryButton
import app.common.empty
import theme.AppColors
import theme.Dimens
import app.common.modifyIf
import unnamed.ClickableIcon

/**
 * The Scaffold content lambda never takes its PaddingValues argument, which is the case this lint
 * check reports.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TalsaRoInfoPage(
    viewModel: TalsaRoInfoViewModel,
    source: String,
    onStartGamePress: () -> Unit,
    onBackPress: () -> Unit
) {

    // collectAsState recomposes the page on each new emission, so both the number-or-bar choice
    // and the label offset further down follow the latest value.
    val count = viewModel.getLivesState().collectAsState()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Intercepts system back while this page is composed; unlike the back icon, it plays no sound
    // and calls onBackPress before logClose.
    BackHandler {
        onBackPress()
        viewModel.logClose()
    }
    val systemBarController = rememberSystemUiController()
    // Keyed on Unit, so this runs once each time the page enters composition; the second argument
    // asks the accompanist controller for dark status bar icons over the transparent bar.
    LaunchedEffect(Unit) {
        systemBarController.setStatusBarColor(
            Color.Transparent,
            true
        )
    }

    // Keyed on Unit, so the observer is added once, and onDispose removes it when the page leaves
    // composition so it stops receiving events.
    DisposableEffect(Unit) {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // LifecycleRegistry replays events up to the current state for a newly added
                // observer, so onScreenResumed also runs right after registration if the owner is
                // already resumed.
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.onScreenResumed()
                }
                // The flag decides what a stop does: when it is true, it is only reset to false;
                // when it is false, the secondary sound plays. The start button sets it to true
                // before navigating, so a stop after that press resets the flag instead of playing
                // the sound.
                if (event == Lifecycle.Event.ON_STOP) {
                    if (viewModel.getSoundOn()) {
                        viewModel.setSoundOn(false)
                    } else {
                        viewModel.playSecondarySound()
                    }
                }
            }
        }

        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // The bottom bar is a fixed 82dp strip holding the start button, so it stays put while the
    // content above scrolls.
    Scaffold(
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(82.dp)
                    .background(AppColors.bottomBarBackground)
                    .padding(horizontal = Dimens.paddingLarge)
            ) {
                // Order in onClick matters: setSoundOn(true) runs before onStartGamePress, so a
                // stop that follows the navigation finds the flag already set. The source and
                // close are logged just before the callback hands control away.
                PrimaryButton(
                    modifier = Modifier
                        .height(60.dp)
                        .align(Alignment.TopCenter),
                    containerColor = AppColors.accent,
                    text = stringResource(id = R.string.start_game),
                    textStyle = MaterialTheme.typography.h6.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black
                    ),
                    onClick = {
                        viewModel.playSound(Sound.START_LEVEL)
                        viewModel.updateDailyTasks()
                        viewModel.setSoundOn(true)
                        viewModel.logSource(source)
                        viewModel.logClose()
                        onStartGamePress()
                    }
                )
            }
        },
        backgroundColor = AppColors.background
    ) {
        // The composition result's value is null until the raw resource has loaded, and
        // LottieAnimation draws nothing for a null composition, so the animation simply appears
        // once loading finishes.
        val topCompositionResult =
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.start_game_top_anim))
        val bottomCompositionResult =
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.start_card_result))

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Named refs are used only for elements that other elements link to; the rest get an
            // inline createRef() because nothing points at them.
            val (spacerRef, cardRef, imageRef, resultRef) = createRefs()
            val guideline = createGuidelineFromTop(0.35f)

            // Spans from the parent top down to the guideline and is cropped to fill it;
            // Int.MAX_VALUE iterations makes it loop for as long as the page is shown.
            LottieAnimation(
                composition = topCompositionResult.value,
                modifier = Modifier
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        bottom.linkTo(guideline)
                        centerHorizontallyTo(parent)
                    }
                    .fillMaxSize(),
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.Crop
            )

            // Plays both the tap and the secondary sound and logs close before calling back, so
            // the sounds are triggered before navigation starts.
            ClickableIcon(
                R.drawable.ic_back_arrow,
                onClick = {
                    viewModel.playSound(Sound.TAP)
                    viewModel.playSecondarySound()
                    viewModel.logClose()
                    onBackPress()
                },
                modifier = Modifier
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    // keeps the button below the status bar
                    .composed {
                        padding(
                            rememberInsetsPaddingValues(
                                LocalWindowInsets.current.statusBars,
                                applyTop = true
                            )
                        )
                    }
            )

            // Its bottom sits on the guideline, and the card's top links to this spacer's top, so
            // the card begins Dimens.spacerHeight above the guideline and overlaps the lower edge
            // of the top animation.
            Spacer(
                modifier = Modifier
                    .height(Dimens.spacerHeight)
                    .fillMaxWidth()
                    .constrainAs(spacerRef) {
                        bottom.linkTo(guideline)
                        centerHorizontallyTo(parent)
                    }
            )

            // The clip comes before the background, so the rounded top corners mask the background
            // colour and the animation shows through at the corners.
            Box(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = Dimens.paddingLarge,
                            topEnd = Dimens.paddingLarge
                        )
                    )
                    .background(AppColors.background)
                    .fillMaxWidth()
                    .constrainAs(cardRef) {
                        top.linkTo(spacerRef.top)
                        centerHorizontallyTo(parent)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Base style for the annotated title; the other spans copy it and change only
                // colour, size and weight.
                val titleStyle = MaterialTheme.typography.body1.copy(
                    color = AppColors.textPrimary,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Black
                )
                val charming = stringResource(id = R.string.charming)
                val reaction = stringResource(id = R.string.reaction)
                val talsaRo = stringResource(id = R.string.flowers_chain)
                // The text has two paragraphs. In the first, the 34sp title and the 15sp accent
                // word share a 23sp line height, smaller than the title size, which pulls any
                // wrapped lines close. The second starts with a newline set at 1sp, so the empty
                // line it makes takes its height from the 21sp paragraph line height rather than
                // from a large font, and the 16sp line follows.
                Text(
                    text = buildAnnotatedString {
                        withStyle(ParagraphStyle(lineHeight = 23.sp)) {
                            withStyle(titleStyle.toSpanStyle()) {
                                append(talsaRo)
                            }
                            withStyle(
                                titleStyle.copy(
                                    color = AppColors.accent,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium
                                ).toSpanStyle()
                            ) {
                                append(reaction)
                            }
                        }
                        withStyle(ParagraphStyle(lineHeight = 21.sp)) {
                            withStyle(
                                titleStyle.copy(
                                    color = AppColors.textPrimary,
                                    fontSize = 1.sp,
                                    fontWeight = FontWeight.ExtraLight
                                ).toSpanStyle()
                            ) {
                                append("\n")
                            }
                            withStyle(
                                titleStyle.copy(
                                    color = AppColors.textPrimary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.ExtraLight
                                ).toSpanStyle()
                            ) {
                                append(charming)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.paddingMedium),
                    textAlign = TextAlign.Center
                )
            }

            // Anchor for the lower half: the overlay animation, the result, its label and the
            // best-result text are all placed against this 300dp image, which starts at the card's
            // bottom.
            Image(
                painter = painterResource(id = R.drawable.ic_fc_game_result),
                contentDescription = String.empty(),
                modifier = Modifier
                    .constrainAs(imageRef) {
                        top.linkTo(cardRef.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .size(300.dp),
                contentScale = ContentScale.FillWidth
            )

            // Same 300dp size and centred on the image, so the looping animation covers it
            // exactly; Fit keeps the whole animation visible.
            LottieAnimation(
                composition = bottomCompositionResult.value,
                modifier = Modifier
                    .constrainAs(createRef()) {
                        centerVerticallyTo(imageRef)
                        centerHorizontallyTo(imageRef)
                    }
                    .size(300.dp),
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.Fit
            )

            // no result yet: a short bar replaces the number
            if (count.value < 0) {
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(4.dp)
                        .background(AppColors.highlight, RoundedCornerShape(2.dp))
                        .constrainAs(resultRef) {
                            centerHorizontallyTo(imageRef)
                            centerVerticallyTo(imageRef)
                        }
                )
            } else {
                // Any value of 0 or above is printed as digits, so 0 shows "0" and -1 shows the
                // bar. Both branches use resultRef, so the label below links to whichever one is
                // drawn.
                Text(
                    text = count.value.toString(),
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(resultRef) {
                            centerHorizontallyTo(imageRef)
                            centerVerticallyTo(imageRef)
                        },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5.copy(
                        color = AppColors.highlight,
                        fontSize = 38.sp,
                        fontWeight = FontWeight.Black,
                        lineHeight = 21.sp
                    )
                )
            }

            // Linked under resultRef. When a number is shown (count ≥ 0) the label is shifted up
            // 20dp, because the 38sp number has only a 21sp line height. The offset moves the
            // drawing only, not the constraint layout.
            Text(
                text = stringResource(id = R.string.flowers),
                modifier = Modifier
                    .wrapContentSize()
                    .modifyIf(count.value >= 0) {
                        offset(y = (-20).dp)
                    }
                    .constrainAs(createRef()) {
                        top.linkTo(resultRef.bottom)
                        centerHorizontallyTo(resultRef)
                    },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.copy(
                    color = AppColors.highlight,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                )
            )

            // Pinned to the image's bottom edge, with the bottom padding inside the constrained
            // box lifting the text above that edge.
            Text(
                text = stringResource(id = R.string.best_game_result),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = Dimens.paddingBottom)
                    .constrainAs(createRef()) {
                        bottom.linkTo(imageRef.bottom)
                        centerHorizontallyTo(imageRef)
                    },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.copy(
                    color = AppColors.textSecondary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black
                )
            )

            // Adds two small paddings of empty space under the image, so the scrollable content
            // does not end flush with it.
            Spacer(
                modifier = Modifier
                    .height(Dimens.paddingSmall + Dimens.paddingSmall)
                    .fillMaxWidth()
                    .constrainAs(createRef()) {
                        top.linkTo(imageRef.bottom)
                    }
            )
        }
    }
}
