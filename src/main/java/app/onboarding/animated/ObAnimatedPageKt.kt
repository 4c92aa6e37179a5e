/*
 * Renders an animated onboarding screen in Compose whose page is chosen by the view model's
 * animation state: a top illustration, a clouds band, a title, page-specific content, a dots
 * indicator and a next button. ObAnimatedPage collects three view-model flows and recomposes on
 * each emission. The button handler hides the habit list if it is showing, waits, then calls
 * advance and sends its boolean result to either the auth callback or the completion callback.
 * ShowAnimated slides caller-owned visibility state in from the left and out to the right, and
 * HabitsDescription supplies the bulleted list shown on the habits page.
 */
package app.onboarding.animated

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.onboarding.R
import com.jalnenex.breeze.onboarding.presentation.animated.AnimationState
import com.jalnenex.breeze.onboarding.presentation.animated.ObAnimatedViewModel
import com.google.accompanist.insets.statusBarsPadding
import app.error2.AppError
import app.common.empty
import app.animation.ActionRoundedButton
import app.animation.NotificationToast
import app.onboarding2.CrossSlide
import app.onboarding2.DotsIndicator
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows three fixed habit strings as bullet rows, centered in a padded full-width box.
 */
@Composable
private fun HabitsDescription() {
    // The dimension resource comes back as Dp and only its bare float is kept as sp, so a 14dp
    // resource gives 14.sp text.
    val fontSize = TextUnit(dimensionResource(id = R.dimen.font_ob_description).value, TextUnitType.Sp)

    val habits = listOf(
        R.string.animated_ob_habit_description1,
        R.string.animated_ob_habit_description2,
        R.string.animated_ob_habit_description3,
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.Space32)
            .padding(bottom = SpacingTokens.Space8)
    ) {
        LazyColumn(
            modifier = Modifier.align(Alignment.Center)
        ) {
            items(habits) { habit ->
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bullet_pastel),
                        contentDescription = String.empty()
                    )
                    // Line height equals the font size, so a wrapped habit line sits with no extra
                    // leading.
                    Text(
                        text = stringResource(id = habit),
                        modifier = Modifier.padding(
                            start = SpacingTokens.Space16
                        ),
                        style = MaterialTheme.typography.body2.copy(
                            color = ColorPalette.titleText,
                            fontSize = fontSize,
                            fontWeight = FontWeight.ExtraLight,
                            lineHeight = fontSize
                        )
                    )
                }
            }
        }
    }
}


/**
 * Builds the page from the view model's state and hands navigation out through the two callbacks;
 * toast is passed to the view model once on first composition.
 */
@Composable
fun ObAnimatedPage(
    viewModel: ObAnimatedViewModel,
    toast: AppError,
    showAuthScreen: () -> Unit,
    onOnboardingComplete: (Boolean) -> Unit,
) {
    // Delegated reads go through the State object each time, so the click lambda sees the values
    // current when it runs, not when it was built.
    val state by viewModel.animationState.collectAsState()
    val toastState by viewModel.toastState.collectAsState()
    val completedState by viewModel.completedFlow.collectAsState()
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ob_clouds))

    // Kept at page level, unlike the reminder's state, so the click handler can set it false and
    // start the habit list's exit slide before advancing.
    val showDescriptions = remember { MutableTransitionState(false) }

    // Both button colors animate toward the palette values, so if those values change between
    // recompositions the color fades over 500 ms instead of jumping.
    val buttonColor = animateColorAsState(
        targetValue = ColorPalette.buttonBackground,
        animationSpec = tween(durationMillis = 500),
        label = ""
    )

    val buttonTextColor = animateColorAsState(
        targetValue = ColorPalette.buttonText,
        animationSpec = tween(durationMillis = 500),
        label = ""
    )

    val titleSize = TextUnit(dimensionResource(id = R.dimen.font_ob_title).value, TextUnitType.Sp)

    val notificationSize = TextUnit(dimensionResource(id = R.dimen.font_size_notifications).value, TextUnitType.Sp)

    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so this runs once when the page enters composition; later recompositions or a
    // different toast argument do not run it again.
    LaunchedEffect(Unit) {
        viewModel.showToastOnce(toast)
    }

    // Supplies maxHeight for the spacing choice; the toast is drawn after the ConstraintLayout and
    // so layers above it.
    BoxWithConstraints {
        ConstraintLayout(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
        ) {
            // The vertical chain is built bottom-up: the button sits on the parent's bottom,
            // content 16 above the button, the title above the content, and the clouds above the
            // title.
            val (image, title, clouds, content, button) = createRefs()

            // Gap below the clouds: smaller on short screens, none for the habits page there
            val spacing = if (this@BoxWithConstraints.maxHeight < 900.dp) {
                // For example a maxHeight of 800.dp on the reminder page gives CloudsOffset, on
                // the habits page 0.dp; at 1000.dp every page gets 80.dp.
                if (state != AnimationState.HABITS) SpacingTokens.CloudsOffset else 0.dp
            } else {
                80.dp
            }

            // Slides between page visuals when state changes: the first page plays the cloud
            // animation, every other page shows its own imgRes image.
            CrossSlide(
                state,
                Modifier
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .wrapContentHeight()
                    .fillMaxWidth(),
            ) { screen ->
                if (screen == AnimationState.FIRST_PAGE) {
                    // Plays the composition 100 times, then stops on its last frame.
                    LottieAnimation(
                        composition,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 28.dp),
                        iterations = 100,
                        alignment = Alignment.TopCenter
                    )
                } else {
                    Image(
                        painter = painterResource(id = screen.imgRes),
                        contentDescription = String.empty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 28.dp)
                            .padding(horizontal = SpacingTokens.ScreenHorizontal),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }

            // Starts at the clouds' bottom edge and fills downward, painting obBackground under
            // the text area; it is declared before the clouds image, so the clouds draw over it.
            val background = createRef()

            Box(
                modifier = Modifier
                    .constrainAs(background) {
                        top.linkTo(clouds.bottom)
                    }
                    .background(ColorPalette.obBackground)
                    .fillMaxSize()
            )

            Image(
                painter = painterResource(id = R.drawable.bg_clouds),
                contentDescription = String.empty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(clouds) {
                        // The clouds hang from the title, so their position moves with the title
                        // and with spacing rather than with the top image.
                        bottom.linkTo(title.top, margin = spacing)
                    },
                contentScale = ContentScale.FillWidth
            )

            Text(
                text = stringResource(id = state.titleRes),
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.Space16)
                    .constrainAs(title) {
                        bottom.linkTo(content.top)
                        centerHorizontallyTo(parent)
                    },
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.titleText,
                    fontSize = titleSize,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center,
                    lineHeight = titleSize
                )
            )

            // The indicator is created only off the first page and sits just above the button.
            if (state != AnimationState.FIRST_PAGE) {
                val indicator = createRef()
                DotsIndicator(
                    Modifier
                        .padding(bottom = SpacingTokens.Space8)
                        .constrainAs(indicator) {
                            bottom.linkTo(button.top)
                            centerHorizontallyTo(parent)
                        },
                    state
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(content) {
                        bottom.linkTo(button.top, margin = SpacingTokens.Space16)
                        centerHorizontallyTo(parent)
                    }
            ) {
                when (state) {
                    AnimationState.REMINDER -> {
                        // Remembered inside this branch, so leaving the reminder page drops it and
                        // returning recreates it as false, replaying the entry slide.
                        val showNotification = remember { MutableTransitionState(false) }
                        // Setting the target to true during composition, with the current state
                        // false, starts the enter animation.
                        showNotification.targetState = true
                        ShowAnimated(showNotification) {
                            Text(
                                text = stringResource(id = R.string.animated_ob_notifications_description),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = SpacingTokens.TextBottom)
                                    .padding(horizontal = SpacingTokens.Space8),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body2.copy(
                                    color = ColorPalette.notificationText,
                                    fontSize = notificationSize,
                                    fontWeight = FontWeight.ExtraLight,
                                    lineHeight = notificationSize
                                )
                            )
                        }
                    }

                    AnimationState.HABITS -> {
                        // This state outlives the branch, so after the click handler set it false,
                        // coming back to the habits page sets it true and slides the list in
                        // again.
                        showDescriptions.targetState = true
                        ShowAnimated(showDescriptions) {
                            HabitsDescription()
                        }
                    }

                    else -> Spacer(modifier = Modifier.height(spacing))
                }
            }

            // Each tap launches its own coroutine in the page's scope, which is cancelled when the
            // page leaves composition.
            val onNextClicked: () -> Unit = {
                coroutineScope.launch {
                    // The page is checked before the delay, so only a tap made on the habits page
                    // hides the list.
                    if (state == AnimationState.HABITS) {
                        showDescriptions.targetState = false
                    }

                    // advance is called 200 ms in, while the default 300 ms exit slide is still
                    // running.
                    delay(200)
                    // A true result opens the auth screen; false ends onboarding with
                    // completedState as read when the callback runs.
                    viewModel.advance { result ->
                        if (result) {
                            showAuthScreen()
                        } else {
                            onOnboardingComplete(completedState)
                        }
                    }
                }
            }

            // Anchored 24dp above the parent's bottom with a 56dp minimum height; its label
            // follows the current state's btnRes.
            ActionRoundedButton(
                Modifier
                    .padding(horizontal = SpacingTokens.ScreenHorizontal)
                    .padding(bottom = 24.dp)
                    .heightIn(min = 56.dp)
                    .constrainAs(button) {
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    },
                buttonColor.value,
                buttonTextColor.value,
                text = stringResource(id = state.btnRes),
                onClick = onNextClicked
            )
        }

        // Placed inside BoxWithConstraints but outside the layout, so it overlays the page below
        // the status bar.
        NotificationToast(
            Modifier.statusBarsPadding(),
            toastState
        )
    }
}

/**
 * Wraps content in a horizontal slide whose visibility is driven by the caller's
 * MutableTransitionState. Setting targetState to true slides the content in from the left and
 * setting it false slides it out to the right, both over duration ms with LinearOutSlowInEasing.
 * For example, at 360px width it enters from -360 to 0 and exits from 0 to 360.
 */
@Composable
fun ShowAnimated(
    visible: MutableTransitionState<Boolean>,
    duration: Int = 300,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visibleState = visible,
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = duration, easing = LinearOutSlowInEasing),
            initialOffsetX = { -it }
        ),
        exit = slideOutHorizontally(
            animationSpec = tween(durationMillis = duration, easing = LinearOutSlowInEasing),
            targetOffsetX = { it }
        )
    ) {
        content()
    }
}
