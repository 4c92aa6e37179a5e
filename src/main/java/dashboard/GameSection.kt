/*
 * Draws a tappable card for a game: a row with a flower image at each end and a centered text
 * column with a pill-shaped play label, over a radial-gradient background and under a looping
 * Lottie flower animation. The row writes its measured size into composition state through
 * onSizeChanged. The background's height and scale are derived from that size and from the height
 * BoxWithConstraints allows, so the background takes its final shape after the recomposition that
 * the size change triggers. Text sizes shrink by a fixed factor on low-density screens, and every
 * tap on the area is forwarded to the caller.
 */
package dashboard

import android.util.DisplayMetrics

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.constraintlayout.compose.ConstraintLayout

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.home.R

import kotlin.math.max

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The play pill has no click handler of its own; the only tap target is the outer box, which calls
 * onGameClick once per tap anywhere in the section.
 */
@Composable
internal fun GameSection(
    onGameClick: () -> Unit
) {
    // The composition loads asynchronously and is null until ready, so LottieAnimation draws
    // nothing at first.
    val flowers by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.anim_flowers_star)
    )
    val context = LocalContext.current
    // Text is drawn slightly smaller on low-density screens
    val textScale = remember {
        // remember has no key, so the density check runs once while this composable stays in
        // composition. For example, on a low-density screen 16.sp becomes 12.8sp.
        if (context.resources.displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) 0.8f else 1f
    }

    // indication = null removes the visual press feedback, but the click itself still works.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onGameClick() }
    ) {
        // maxHeight is the height the parent allows, read before the inner padding is applied; it
        // is the numerator of backgroundScale below.
        val availableHeight = maxHeight
        // The padding adds contentPadding on the left and right, contentPadding plus topInset on
        // top and contentPadding at the bottom.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.contentPadding)
                .padding(
                    top = SpacingTokens.contentPadding + SpacingTokens.topInset
                )
                .padding(bottom = SpacingTokens.contentPadding)
        ) {
            // Only the row needs a named reference because the background links its top to it; the
            // other children use anonymous refs from createRef().
            val (contentRow) = createRefs()
            // Starts at zero and is updated by the row's onSizeChanged, which triggers the
            // recomposition that resizes the background.
            var contentSize by remember { mutableStateOf(DpSize.Zero) }
            val density = LocalDensity.current
            // Stretches the background so it spans the available height relative to the content
            val backgroundScale = availableHeight / contentSize.height
            // Example: 300dp available over a 200dp row gives 1.5, so scaleX is 1.5 and scaleY is
            // 1; 150dp over 200dp gives 0.75, so scaleX is 1 and scaleY is about 1.33. Each axis
            // is only ever enlarged, never shrunk.
            if (backgroundScale > 0f) {
                // Before the row reports its size this box has zero height, so nothing is visible.
                // Scaling acts only when drawing, so layout keeps the row's height and the full
                // width, and the scale stretches the gradient.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(SpacingTokens.cornerRadius))
                        .height(contentSize.height)
                        .fillMaxWidth()
                        .scale(
                            scaleX = max(backgroundScale, 1f),
                            scaleY = max(1 / backgroundScale, 1f)
                        )
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    ColorPalette.backgroundGradientStart,
                                    ColorPalette.backgroundGradientEnd
                                )
                            )
                        )
                        .constrainAs(createRef()) {
                            // The top follows the row's top and the bottom follows the parent's
                            // bottom, so the background sits behind the row. It is declared first,
                            // so the row is drawn over it.
                            top.linkTo(contentRow.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
            }
            // Linked to all four parent edges, so the row is centered in the padded area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(SpacingTokens.cornerRadius))
                    .constrainAs(contentRow) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .onSizeChanged { size ->
                        contentSize = with(density) {
                            // onSizeChanged reports pixels, so they are converted to dp with the
                            // current density to match the Dp arithmetic in backgroundScale.
                            DpSize(size.width.toDp(), size.height.toDp())
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 200dp height together with FillHeight sets the size of the side
                // images, and the images in turn set the row's height, which the background then
                // follows.
                Image(
                    painter = painterResource(id = R.drawable.ic_flowers_left),
                    contentDescription = null,
                    modifier = Modifier.height(200.dp),
                    contentScale = ContentScale.FillHeight
                )
                // weight(1f) gives the column whatever width the two side images leave.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The top spacer pushes the texts below the top inset area so that they line
                    // up with the padding of the parent.
                    Spacer(Modifier.height(SpacingTokens.contentPadding + SpacingTokens.topInset))
                    // offset moves the text by 2dp without changing the space it takes in the
                    // layout.
                    Text(
                        modifier = Modifier
                            .offset(y = 2.dp),
                        text = stringResource(R.string.game_for_you),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontSize = 16.sp * textScale,
                            color = ColorPalette.subtitleText,
                            fontWeight = FontWeight.ExtraLight
                        ),
                    )
                    Text(
                        modifier = Modifier,
                        text = stringResource(R.string.flowers_chain_game),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontSize = 24.sp * textScale,
                            color = ColorPalette.titleText,
                            fontWeight = FontWeight.Medium
                        ),
                    )
                    Text(
                        modifier = Modifier
                            .offset(y = (-4).dp),
                        text = stringResource(R.string.music_and_flowers),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontSize = 16.sp * textScale,
                            color = ColorPalette.descriptionText,
                            fontWeight = FontWeight.Light,
                            lineHeight = 20.sp * textScale
                        ),
                    )
                    Spacer(
                        modifier = Modifier.height(12.dp)
                    )
                    // RoundedCornerShape(50) is 50 percent of the shorter side, which gives the
                    // box fully rounded pill ends.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = ColorPalette.playButtonBackground,
                                shape = RoundedCornerShape(50)
                            )
                    ) {
                        // The unequal top and bottom padding centers the text visually inside the
                        // pill.
                        Text(
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .padding(bottom = 5.dp)
                                .align(Alignment.Center),
                            text = stringResource(R.string.flowers_chain_play),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontSize = 18.sp * textScale,
                                color = ColorPalette.playButtonText,
                                fontWeight = FontWeight.Medium
                            ),
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(SpacingTokens.contentPadding)
                    )
                }
                // This image matches the left one, so the column stays centered between them.
                Image(
                    painter = painterResource(id = R.drawable.ic_flowers_right),
                    contentDescription = null,
                    modifier = Modifier.height(200.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
            // Declared after the row, so it is drawn on top of it. height(200.dp) comes before
            // fillMaxSize, so the height stays 200dp while the width fills the available space.
            // IterateForever loops the animation for as long as it is shown.
            LottieAnimation(
                composition = flowers,
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxSize()
                    .constrainAs(createRef()) {
                        // Only the start and bottom are linked, which anchors the animation to the
                        // bottom-left corner of the padded area.
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
