/*
 * Draws a full-screen pause overlay: a background image under a vertically scrollable
 * ConstraintLayout. Three wide action buttons are stacked from the screen's vertical middle
 * downward, and above them sits a sideways-scrolling row of three toggle circles with the paused
 * title on top, plus a tutorial link in the top-right corner. Each button and the link calls
 * hideMenu and its own caller callback, and every button also logs through the view model's
 * analytics helper and plays a sound, in an order that differs per button. Each toggle takes its
 * starting value from viewModel.preferences and writes changes back, while MenuItem keeps its own
 * on/off state for drawing.
 */
package app.gartevel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalnenex.breeze.talsaro.R
import com.jalnenex.breeze.talsaro.analytics.entity.SourceType
import com.jalnenex.breeze.talsaro.presentation.main.TalsaRoGameViewModel
import com.jalnenex.breeze.talsaro.sound.Sound
import app.animation.ActionRoundedButton as Button
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Holds no state of its own beyond scroll positions and the toggles' local state: every setting
 * comes from viewModel, and every action leaves through the four callbacks or the view model.
 */
@Composable
fun FlowerChainMenu(
    viewModel: TalsaRoGameViewModel,
    height: Int,
    onExitClick: () -> Unit,
    onRestartClick: () -> Unit,
    onTutorialClick: () -> Unit,
    hideMenu: () -> Unit
) {
    // Both are read again on each recomposition; settingsStore supplies the toggle start values
    // and receives their changes, and analyticsEvents records the button presses.
    val settingsStore = viewModel.preferences
    val analyticsEvents = viewModel.analyticsHelper
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first so it sits behind the ConstraintLayout; FillBounds stretches it to the box
        // without keeping its aspect ratio, and 0.95 alpha lets a little of what lies behind show
        // through.
        Image(
            painter = painterResource(height),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            alpha = 0.95f
        )
        // verticalScroll lets the whole menu be scrolled when its content is taller than the
        // screen.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Named refs are needed only for the elements that others link to; the exit button and
            // both texts use anonymous createRef() calls because nothing is constrained to them.
            val (continueButton, restartButton, settingsRow) = createRefs()
            // Buttons start at the vertical middle, the settings row ends above it
            val centerLine = createGuidelineFromTop(0.5f)
            // Continue logs and plays its sound before calling hideMenu and calls no caller
            // callback, so closing the menu is its only effect on the game.
            Button(
                modifier = Modifier
                    .height(60.dp)
                    .width(300.dp)
                    .constrainAs(continueButton) {
                        top.linkTo(centerLine)
                        centerHorizontallyTo(parent)
                    },
                containerColor = ColorPalette.GREEN_7,
                text = stringResource(id = R.string.game_continue),
                textStyle = MaterialTheme.typography.h6.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
                onClick = {
                    analyticsEvents.logContinue()
                    viewModel.playSound(Sound.CONTINUE)
                    hideMenu.invoke()
                }
            )
            // Restart hides the menu before onRestartClick, then logs the pause source and plays
            // the level-start sound, so the sound comes after the caller has handled the restart.
            Button(
                modifier = Modifier
                    .height(60.dp)
                    .width(300.dp)
                    .constrainAs(restartButton) {
                        // Restart and exit each hang 12.dp below the button above, so moving the
                        // continue button moves the whole stack with it.
                        top.linkTo(continueButton.bottom, 12.dp)
                        centerHorizontallyTo(parent)
                    },
                containerColor = ColorPalette.SECONDARY,
                contentColor = ColorPalette.GREEN_7,
                text = stringResource(id = R.string.game_restart),
                textStyle = MaterialTheme.typography.h6.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
                onClick = {
                    hideMenu.invoke()
                    onRestartClick.invoke()
                    analyticsEvents.logSourceShown(SourceType.PAUSE)
                    viewModel.playSound(Sound.START_LEVEL)
                }
            )

            // Exit follows the same order as restart, hiding the menu and calling its callback
            // first, but logs through logSource and plays the tap sound.
            Button(
                modifier = Modifier
                    .height(60.dp)
                    .width(300.dp)
                    .constrainAs(createRef()) {
                        top.linkTo(restartButton.bottom, 12.dp)
                        centerHorizontallyTo(parent)
                    },
                containerColor = ColorPalette.SECONDARY,
                contentColor = ColorPalette.GREEN_7,
                text = stringResource(id = R.string.exit),
                textStyle = MaterialTheme.typography.h6.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
                onClick = {
                    hideMenu.invoke()
                    onExitClick.invoke()
                    analyticsEvents.logSource(SourceType.PAUSE)
                    viewModel.playSound(Sound.TAP)
                }
            )

            // horizontalScroll lets the row move sideways when the three circles and their spacers
            // are wider than the screen.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .horizontalScroll(rememberScrollState())
                    .constrainAs(settingsRow) {
                        // The row's bottom sits gapEnormous above the guideline, keeping a fixed
                        // gap between the toggles and the continue button below the middle.
                        bottom.linkTo(centerLine, SpacingTokens.gapEnormous)
                        centerHorizontallyTo(parent)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // Each onChange receives the value MenuItem has already flipped to, stores it,
                // then plays a tap; music also passes the same value on to rateMusic.
                MenuItem(
                    isOn = settingsStore.isMusicOn(),
                    label = R.string.music,
                    sourceOn = R.drawable.ic_fc_music_on,
                    sourceOff = R.drawable.ic_fc_music_on,
                    onChange = {
                        settingsStore.setMusicOn(it)
                        viewModel.playSound(Sound.TAP)
                        viewModel.rateMusic(it)
                    }
                )
                Spacer(modifier = Modifier.width(SpacingTokens.gapBig))
                MenuItem(
                    isOn = settingsStore.isSoundOn(),
                    label = R.string.sounds,
                    sourceOn = R.drawable.ic_fc_sound_on,
                    sourceOff = R.drawable.ic_fc_sound_off,
                    onChange = {
                        settingsStore.setSoundOn(it)
                        viewModel.playSound(Sound.TAP)
                    }
                )
                Spacer(modifier = Modifier.width(SpacingTokens.gapBig))
                MenuItem(
                    isOn = settingsStore.isVibrationOn(),
                    label = R.string.vibration,
                    sourceOn = R.drawable.ic_fc_vibration_on,
                    sourceOff = R.drawable.ic_fc_vibration_off,
                    onChange = {
                        settingsStore.setVibrationOn(it)
                        viewModel.playSound(Sound.TAP)
                    }
                )
            }

            // The title hangs from the top of the settings row with a gapBig margin, so it moves
            // with the row; its 30.dp top padding adds space inside its own bounds above the text.
            Text(
                text = stringResource(id = R.string.game_paused),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 30.dp)
                    .constrainAs(createRef()) {
                        bottom.linkTo(settingsRow.top, SpacingTokens.gapBig)
                        centerHorizontallyTo(parent)
                    },
                style = MaterialTheme.typography.h5.copy(
                    color = Color.White,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // Pinned to the top-right corner, 34.dp down and 12.dp in, independently of the
            // guideline; clicking gives no ripple, hides the menu before onTutorialClick, and
            // neither logs nor plays a sound.
            Text(
                text = stringResource(id = R.string.restart_tutorial),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .wrapContentWidth()
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top, 34.dp)
                        end.linkTo(parent.end, 12.dp)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            hideMenu.invoke()
                            onTutorialClick.invoke()
                        }
                    ),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.TEXT_3.copy(alpha = 0.82f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}

/**
 * Draws one toggle as a 74.dp circle holding a 40.dp icon, with a label beneath; a tap flips the
 * shown state and reports the new value through onChange.
 */
@Composable
private fun MenuItem(
    isOn: Boolean,
    @StringRes label: Int,
    @DrawableRes sourceOn: Int,
    @DrawableRes sourceOff: Int,
    onChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Seeded from isOn only on first composition and then owned here, so circle, icon and
        // label switch at once on tap; a different isOn passed later by the caller does not reset
        // it.
        val state = remember { mutableStateOf(isOn) }
        // One colour fills the circle and tints the label: on gives GREEN_7 to both, off gives
        // INACTIVE to both.
        val color = if (state.value) ColorPalette.GREEN_7 else ColorPalette.INACTIVE
        // The flip happens before onChange so the callback gets the new value, e.g. tapping a
        // toggle that is on sets state to false and then calls onChange(false).
        Box(
            modifier = Modifier
                .size(74.dp)
                .clip(CircleShape)
                .background(color)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        state.value = !state.value
                        onChange(state.value)
                    }
                )
        ) {
            // The icon is chosen from the local state rather than isOn, so it follows each tap
            // without waiting for the caller.
            Image(
                painter = painterResource(
                    if (state.value) sourceOn else sourceOff
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(40.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        // The label reuses the circle's colour, so it greys out together with the circle when the
        // toggle is off.
        Text(
            text = stringResource(id = label),
            textAlign = TextAlign.Center,
            modifier = Modifier.wrapContentWidth(),
            style = MaterialTheme.typography.h5.copy(
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}
