/*
 * Shows an achievement reward screen where a cloud-and-image top panel and a message-and-button
 * bottom panel slide in from opposite edges over a blocking backdrop. One remembered transition
 * state starts hidden and is switched on once, which starts all three slide-ins together. The top
 * panel loads an image from a filesystem path, while the bottom panel holds fixed texts and a
 * claim button. Both the claim button and the separate FlatButton report to the same
 * onConfirmClick callback.
 */
package app.results.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.ActionRoundedButton
import app.components.FlatButton
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.insights.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.io.File

@Composable
fun ResultAchievementScreen(
    achievementImage: String,
    onConfirmClick: () -> Unit
) {
    // Starting at false and remembering the state means the first frame composes the panels as
    // hidden, so the later switch to true has something to animate from; starting at true would
    // show everything at once with no slide.
    val showAnimation = remember {
        MutableTransitionState(false)
    }

    // One duration in milliseconds is shared by all three slides, so with linear easing they move
    // in step and finish together.
    val animationDuration = 500

    // Keyed on Unit, this runs once each time the screen enters composition and not again on
    // recomposition, so the entry animation plays once per visit.
    LaunchedEffect(Unit) {
        showAnimation.targetState = true
    }

    // FlatButton receives the same callback as the claim button in BottomPanel, so either one
    // confirms.
    FlatButton(
        onClick = onConfirmClick
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Background)
            // Consumes taps on the backdrop without showing an indication
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        contentAlignment = Alignment.Center
    ) {
        // The stars are placed before BottomPanel at the same BottomCenter alignment, so
        // BottomPanel is drawn over them. initialOffsetY equal to the full height starts the stars
        // exactly one own height lower, just below the bottom edge of their slot.
        AnimatedVisibility(
            visible = showAnimation.targetState,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
                initialOffsetY = { fullHeight -> fullHeight }
            )
        ) {
            BottomBlueStars()
        }

        // The slot covers the top half of the Box, so TopPanel fills only that half. The negative
        // offset starts it one own height higher; on an 800 px tall Box the slot is 400 px and
        // begins at -400, just above the top edge.
        AnimatedVisibility(
            visible = showAnimation.targetState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.5f),
            enter = slideInVertically(
                animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
                initialOffsetY = { fullHeight -> -fullHeight }
            )
        ) {
            TopPanel(achievementImage)
        }

        // BottomPanel is the last child, so it is drawn on top of the stars and slides up from
        // below alongside them.
        AnimatedVisibility(
            visible = showAnimation.targetState,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
                initialOffsetY = { fullHeight -> fullHeight }
            )
        ) {
            BottomPanel(onConfirmClick)
        }
    }
}

@Composable
private fun BottomPanel(onConfirmClick: () -> Unit) {
    // The cloud image sits above a surface-coloured column, so the clouds appear to lead into the
    // card body.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(id = R.drawable.ic_test_achievement_clouds),
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.Surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(height = SpacingTokens.Space8))

            // offset moves the drawn title down by SpacingTokens.Space2 without changing the space
            // it takes in the column, so the spacing of the items below stays the same.
            Text(
                modifier = Modifier
                    .background(ColorPalette.Surface)
                    .offset(y = SpacingTokens.Space2),
                text = stringResource(id = R.string.test_achievement_competed),
                style = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.Primary,
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp,
                )
            )

            // Padding comes before background, so the surface colour covers only the text area
            // inside the horizontal padding.
            Text(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.Space24)
                    .background(ColorPalette.Surface),
                text = stringResource(id = R.string.test_achievement_message),
                style = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.Primary,
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                ),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(height = SpacingTokens.Space32))

            ActionRoundedButton(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.ButtonHorizontalPadding),
                containerColor = ColorPalette.Accent,
                height = SpacingTokens.Space64,
                text = stringResource(id = R.string.test_claim),
                textStyle = MaterialTheme.typography.button.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                ),
                onClick = onConfirmClick,
            )

            Spacer(modifier = Modifier.height(height = SpacingTokens.Space16))
        }
    }
}

@Composable
private fun TopPanel(achievementImage: String) {
    // fillMaxSize here fills the half-height slot given by the parent, so Alignment.TopCenter and
    // Alignment.BottomCenter refer to the edges of that half.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            painter = painterResource(id = R.drawable.ic_test_achievement_top_clouds),
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )

        // achievementImage is treated as a filesystem path; a new File is built on every
        // recomposition and passed to Coil as the image data, with a crossfade when it loads,
        // shown at 200 dp at the bottom of the half.
        val file = File(achievementImage)
        Image(
            modifier = Modifier
                .size(200.dp)
                .align(Alignment.BottomCenter),
            painter = rememberImagePainter(
                data = file,
                builder = {
                    crossfade(true)
                }
            ),
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )
    }
}

@Composable
private fun BottomBlueStars() {
    // The spacers put SpacingTokens.Space8 above the stars and SpacingTokens.Space64 below them.
    // This raises the stars above the bottom edge and sets the height that the slide-in offset
    // uses.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(height = SpacingTokens.Space8))

        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(id = R.drawable.ic_test_achievement_blue_stars),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(height = SpacingTokens.Space64))
    }
}

/** The stars at the foot of the achievement card, as ComposableLambdaHolder shows them. */
@Composable
internal fun showBottomBlueStars() = BottomBlueStars()
