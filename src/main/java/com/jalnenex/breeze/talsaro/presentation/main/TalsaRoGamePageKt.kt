/*
 * Runs one screen of a tap-to-start flower chain game in Jetpack Compose, drawing view-model state
 * over a themed, tinted Lottie background. The page collects the view model's state flows and
 * turns taps into calls to the view model (onTap, then adding a flower, then startChain). It also
 * runs a per-frame loop that passes the elapsed time to the view model so active flowers can be
 * collected and removed. The isPaused flag on the view model is shared with a lifecycle observer,
 * so leaving the screen on purpose does not also trigger pauseGame. Loading, tutorial and menu
 * overlays are stacked on top of the board when their flags are set.
 */
package com.jalnenex.breeze.talsaro.presentation.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.gartevel.FlowerChainMenu
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.jalnenex.breeze.talsaro.R
import com.jalnenex.breeze.talsaro.sound.Sound
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.gartevel.FlowerChainTopBar
import app.animation.flower.FlowerItem
import app.gartevel.LevelPreview
import app.gartevel.Tutorial
import kotlin.random.Random
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.isActive
import flowers.logic.ActivatedFlower
import flowers.logic.Dot

/**
 * Reads every view-model flow through collectAsState, so each emission recomposes the page, and
 * navigates only through the two callbacks it is given.
 */
@Composable
fun TalsaRoGamePage(
    viewModel: TalsaRoGameViewModel,
    openResultScreen: (Int) -> Unit,
    onBackPress: () -> Unit
) {
    val density = LocalDensity.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val level by viewModel.level.collectAsState()
    val roundScore by viewModel.roundScore.collectAsState()
    val lives by viewModel.lives.collectAsState()
    val boardState by viewModel.boardState.collectAsState()
    val collectedItems by viewModel.collectedItems.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val isTutorial by viewModel.isTutorial.collectAsState()
    val theme by viewModel.theme.collectAsState()

    // isTutorialInProgress lets the frame loop run while the tutorial is still shown, and
    // isSettingOpen decides whether the menu overlay is composed.
    var isTutorialInProgress by remember { mutableStateOf(false) }
    var isSettingOpen by remember { mutableStateOf(false) }

    // Back press closes the menu first, otherwise leaves the game
    BackHandler {
        // Only reached with the menu open, so the toggle always closes it.
        if (isSettingOpen) {
            isSettingOpen = !isSettingOpen
        } else {
            // Set before leaving so that the ON_PAUSE which follows only clears the flag instead
            // of calling pauseGame.
            viewModel.isPaused = true
            onBackPress()
        }
    }

    val systemUiController = rememberSystemUiController()
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
    }

    DisposableEffect(viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.setSoundEnabled(true)
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                // A pause caused by this screen's own navigation consumes the flag, and any other
                // pause, such as the app going to the background, pauses the game.
                if (viewModel.isPaused) viewModel.isPaused = false else viewModel.pauseGame()
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    val infiniteTransition = rememberInfiniteTransition()
    // One full 360-degree turn every 6 seconds at a constant speed, passed to every board dot so
    // they all spin in step.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 6000, easing = LinearEasing)
        )
    )

    // Theme changes fade the background and the Lottie tint over 2 seconds instead of switching at
    // once.
    val bgColorAnimated by animateColorAsState(
        targetValue = theme.color,
        animationSpec = tween(2000, easing = LinearEasing)
    )

    val animTint by animateColorAsState(
        targetValue = theme.animColor,
        animationSpec = tween(2000, easing = LinearEasing)
    )

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.gameflower_bg))
    // The "**" key path matches every layer, so the whole animation is recoloured with the current
    // animated tint.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = animTint.toArgb(),
            "**"
        ),
    )

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColorAnimated)
    ) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier.wrapContentSize(),
            iterations = LottieConstants.IterateForever,
            dynamicProperties = dynamicProperties,
            contentScale = ContentScale.Crop,
        )

        Column(
            Modifier.statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FlowerChainTopBar(
                Modifier.padding(top = 12.dp),
                roundScore,
                lives,
                level,
                theme,
                {
                    viewModel.analyticsHelper.logLevel(level.id.toString())
                    viewModel.playSound(Sound.TAP)
                    isSettingOpen = true
                }
            )

            BoxWithConstraints(
                modifier = Modifier.fillMaxSize().background(Color.Transparent)
            ) {
                // remember has no keys, so the size is measured only once, and later constraint
                // changes never reach onBoardSizeChanged.
                val boardWidth = remember { with(density) { maxWidth.toPx().toInt() } }
                val boardHeight = remember { with(density) { maxHeight.toPx().toInt() } }

                LaunchedEffect(Unit) {
                    // The board size is passed in before the tutorial or game starts, so start-up
                    // has real dimensions to work with.
                    viewModel.onBoardSizeChanged(boardWidth, boardHeight)
                    if (isTutorial) {
                        viewModel.startTutorial()
                    } else {
                        viewModel.startGame()
                    }
                }

                LaunchedEffect(Unit) {
                    var timeStamp = 0L
                    while (isActive) {
                        // awaitFrame returns nanoseconds, and dividing by 100000 gives 0.1 ms
                        // units. Two frames 16.7 ms apart differ by about 167.
                        val frameTime = awaitFrame() / 100000

                        // The first frame only records a timestamp, because with timeStamp at 0
                        // the delta would be the whole frame clock. During the tutorial, time
                        // advances only after the user activates a flower.
                        if ((!isTutorial || isTutorialInProgress) && timeStamp != 0L) {
                            viewModel.collectReadyItems()
                            viewModel.onItemsDeleted(collectedItems, frameTime - timeStamp)
                        }

                        timeStamp = frameTime
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent)
                        .pointerInput(Unit) {
                            detectTapGestures { offset ->
                                // A new chain can only start when no flowers are active
                                if (collectedItems.isNotEmpty()) return@detectTapGestures
                                viewModel.onTap()
                                // Adds directly to the list held in collectedItems, which is also
                                // the list the frame loop hands to onItemsDeleted.
                                addFlower(boardState.minDotSize, offset, collectedItems)
                                viewModel.startChain { score ->
                                    viewModel.isPaused = true
                                    openResultScreen(score)
                                }
                            }
                        }
                )

                // Later children draw on top, so flowers that are not yet clicked sit under the
                // spinning dots and clicked ones sit above them with the theme's activated image.
                collectedItems.filter { !it.clicked }.forEach {
                    FlowerItem(it)
                }
                boardState.dots.forEach {
                    FlowerItem(it, rotation)
                }
                collectedItems.filter { it.clicked }.forEach {
                    FlowerItem(it, image = theme.activatedImgRes)
                }
            }
        }

        if (loading) {
            LevelPreview(level)
        }

        if (isTutorial) {
            // This is separate from isTutorialInProgress: it becomes true only when the tutorial's
            // chain finishes, and it is passed as isCompleted.
            var tutorialInProgress by remember { mutableStateOf(false) }
            Tutorial(
                isCompleted = tutorialInProgress,
                backgroundColor = theme.tutorialBtnColor,
                hideTutorial = {
                    isTutorialInProgress = false
                    viewModel.setTutorialOn(false)
                },
                onBtnClick = {
                    viewModel.playSound(Sound.TAP)
                },
                activate = { offset ->
                    isTutorialInProgress = true
                    if (collectedItems.isEmpty()) {
                        // A flower is added only when none is active, but startChain is called on
                        // every activation.
                        viewModel.onTap()
                        addFlower(boardState.minDotSize, offset, collectedItems)
                    }
                    viewModel.startChain {
                        tutorialInProgress = true
                    }
                }
            )
        }

        if (isSettingOpen) {
            // Exit marks the pause as intentional just as back press does. Restart calls startGame
            // directly, and the tutorial option only switches the view model's tutorial flag on.
            FlowerChainMenu(
                viewModel = viewModel,
                height = theme.menuBackgroundBlur,
                onExitClick = {
                    viewModel.isPaused = true
                    onBackPress()
                },
                onRestartClick = {
                    viewModel.startGame()
                },
                onTutorialClick = {
                    viewModel.setTutorialOn(true)
                },
                hideMenu = {
                    isSettingOpen = false
                })
        }
    }
}

// Adds a new flower centered on the tapped position
private fun addFlower(size: Float, position: Offset, items: MutableList<ActivatedFlower>) {
    // Random.nextFloat() is in [0, 1), so the first argument is in (-1, 0].
    val dot = Dot.create(-Random.nextFloat(), size, IntOffset.Zero)
    val halfSize = size / 2
    // For size 80 and a tap at (200, 300), half is 40, which gives a top-left of (160, 260).
    val topLeft = Offset(position.x - halfSize, position.y - halfSize)
    items.add(Dot.toFlower(dot, System.currentTimeMillis(), size, true, topLeft))
}
