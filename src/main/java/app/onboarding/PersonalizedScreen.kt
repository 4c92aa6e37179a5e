/*
 * Builds a scrollable onboarding page with a title, a highlighted info row made of an icon and a
 * three-part styled sentence, and a four-step timeline laid out with ConstraintLayout. One base
 * style, infoTextStyle, is built once and copied into span styles, so every sentence keeps the
 * same size and differs only in accent colour or bold weight. Each timeline step pairs a
 * PersonalizedText card with a CircleIcon centred on that card's vertical middle. Each card's top
 * is linked to the previous card's bottom, so the steps stack in the order they are declared, and
 * a dotted Box is stretched between the first and last circles.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalnenex.breeze.onboarding.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import syrotro.TitleFunnel
import app.animation.DottedShape

/**
 * Takes no parameters and holds no state: all text comes from string resources and all sizes and
 * colours from SpacingTokens and ColorPalette, so the screen renders the same on every
 * recomposition.
 */
@Composable
internal fun PersonalizedScreen() {
    // The modifier order matters: padding comes before verticalScroll, so the scrolling viewport
    // is inset by contentPadding on both sides rather than the padding scrolling with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = SpacingTokens.contentPadding)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitleFunnel(text = stringResource(R.string.ob_page_funnel_your_personalized))

        Spacer(modifier = Modifier.height(SpacingTokens.contentPadding))

        // The shared base for every span on this screen: body1 with the info colour, 17sp and
        // normal weight. Each span below copies it and changes only colour or weight, so a size
        // change here reaches all sentences at once.
        val infoTextStyle = MaterialTheme.typography.body1.copy(
            color = ColorPalette.infoText,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        )

        // The background is drawn before the padding, so the rounded fill covers the padding area
        // and the content sits inset inside it. The Int overload of RoundedCornerShape takes a
        // percentage, so a 60dp-tall row gets corners of about 14dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.infoBackground,
                    shape = RoundedCornerShape(24),
                )
                .padding(SpacingTokens.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With FillWidth and a fixed 42dp width, the icon's height follows the drawable's
            // aspect ratio instead of being set here.
            Image(
                painter = painterResource(R.drawable.ic_ob_funnel_person),
                contentDescription = null,
                modifier = Modifier.width(42.dp),
                contentScale = ContentScale.FillWidth,
            )
            // The three segments are appended with no separator, so any spaces between them must
            // come from the string resources themselves. Only the middle segment is bold, and all
            // three use the accent colour instead of the base info colour.
            val annotatedInfoText = buildAnnotatedString {
                withStyle(
                    style = infoTextStyle.copy(
                        color = ColorPalette.accent
                    ).toSpanStyle()
                ) {
                    append(stringResource(R.string.ob_funnel_engage_in))
                }
                withStyle(
                    style = infoTextStyle.copy(
                        color = ColorPalette.accent,
                        fontWeight = FontWeight.Bold
                    ).toSpanStyle()
                ) {
                    append(stringResource(R.string.ob_funnel_personal_tasks))
                }
                withStyle(
                    style = infoTextStyle.copy(
                        color = ColorPalette.accent
                    ).toSpanStyle()
                ) {
                    append(stringResource(R.string.ob_funnel_to_make_consistent))
                }
            }
            // The spans carry colour, size and weight, so they override those parts of h5. The h5
            // style still supplies anything the spans leave unset.
            Text(
                text = annotatedInfoText,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.itemGap),
                style = MaterialTheme.typography.h5
            )
        }

        // Timeline: text cards on the right, circles on the left joined by a dotted line
        ConstraintLayout(
            modifier = Modifier
                .padding(vertical = SpacingTokens.contentPadding)
                .fillMaxWidth()
        ) {
            // createRefs supports destructuring into several references. Only six are taken here,
            // and circle2, circle3 and dividerLine are made with createRef later, which gives the
            // same kind of reference.
            val (
                text1, circle1,
                text2,
                text3,
                text4, circle4
            ) = createRefs()
            // Despite its name, this value is used only as the start margin of each card. At 60dp
            // it clears the circles, which sit 20dp from the start edge.
            val verticalMargin: Dp = 60.dp

            PersonalizedText(
                modifier = Modifier
                    .constrainAs(text1) {
                        start.linkTo(parent.start, margin = verticalMargin)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        // With both start and end linked, fillToConstraints sizes the card to the
                        // space between them. For example, a 360dp-wide layout gives a 300dp card
                        // after the 60dp start margin.
                        width = Dimension.fillToConstraints
                    },
                text = buildAnnotatedString {
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_discover_more))
                    }
                    withStyle(
                        style = infoTextStyle.copy(
                            fontWeight = FontWeight.Bold
                        ).toSpanStyle()
                    ) {
                        append(stringResource(R.string.ob_funnel_anxiety_depression))
                    }
                }
            )
            CircleIcon(
                modifier = Modifier
                    .constrainAs(circle1) {
                        start.linkTo(parent.start, margin = 20.dp)
                        // The circle is centred on the card's vertical middle, so it moves down
                        // with the card when the text wraps onto more lines.
                        centerVerticallyTo(text1)
                    }
            )

            PersonalizedText(
                modifier = Modifier
                    .constrainAs(text2) {
                        start.linkTo(parent.start, margin = verticalMargin)
                        end.linkTo(parent.end)
                        // Each card's top is tied to the previous card's bottom plus itemGap.
                        // Reordering the steps means changing these links, not only moving the
                        // code blocks.
                        top.linkTo(text1.bottom, margin = SpacingTokens.itemGap)
                        width = Dimension.fillToConstraints
                    },
                text = buildAnnotatedString {
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_learn_your))
                    }
                    withStyle(
                        style = infoTextStyle.copy(
                            fontWeight = FontWeight.Bold
                        ).toSpanStyle()
                    ) {
                        append(stringResource(R.string.ob_funnel_love_language))
                    }
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_and_recognize))
                    }
                    withStyle(
                        style = infoTextStyle.copy(
                            fontWeight = FontWeight.Bold
                        ).toSpanStyle()
                    ) {
                        append(stringResource(R.string.ob_funnel_toxic_person))
                    }
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_with_dedicated))
                    }
                }
            )
            // Made here with createRef rather than in the destructuring above. Both ways give a
            // reference that constrainAs accepts.
            val circle2 = createRef()
            CircleIcon(
                modifier = Modifier
                    .constrainAs(circle2) {
                        start.linkTo(parent.start, margin = 20.dp)
                        centerVerticallyTo(text2)
                    }
            )

            PersonalizedText(
                modifier = Modifier
                    .constrainAs(text3) {
                        start.linkTo(parent.start, margin = verticalMargin)
                        end.linkTo(parent.end)
                        top.linkTo(text2.bottom, margin = SpacingTokens.itemGap)
                        width = Dimension.fillToConstraints
                    },
                text = buildAnnotatedString {
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_join_courses))
                    }
                    withStyle(
                        style = infoTextStyle.copy(
                            fontWeight = FontWeight.Bold
                        ).toSpanStyle()
                    ) {
                        append(stringResource(R.string.ob_funnel_insecurity))
                    }
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_and))
                    }
                    withStyle(
                        style = infoTextStyle.copy(
                            fontWeight = FontWeight.Bold
                        ).toSpanStyle()
                    ) {
                        append(stringResource(R.string.ob_funnel_depression))
                    }
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_to_understand))
                    }
                }
            )
            val circle3 = createRef()
            CircleIcon(
                modifier = Modifier
                    .constrainAs(circle3) {
                        start.linkTo(parent.start, margin = 20.dp)
                        centerVerticallyTo(text3)
                    }
            )

            PersonalizedText(
                modifier = Modifier
                    .constrainAs(text4) {
                        start.linkTo(parent.start, margin = verticalMargin)
                        end.linkTo(parent.end)
                        top.linkTo(text3.bottom, margin = SpacingTokens.itemGap)
                        width = Dimension.fillToConstraints
                    },
                text = buildAnnotatedString {
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_practice))
                    }
                    withStyle(
                        style = infoTextStyle.copy(
                            fontWeight = FontWeight.Bold
                        ).toSpanStyle()
                    ) {
                        append(stringResource(R.string.ob_funnel_mood_tracking))
                    }
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_and_space))
                    }
                    withStyle(
                        style = infoTextStyle.copy(
                            fontWeight = FontWeight.Bold
                        ).toSpanStyle()
                    ) {
                        append(stringResource(R.string.ob_funnel_relaxing_games))
                    }
                    withStyle(style = infoTextStyle.toSpanStyle()) {
                        append(stringResource(R.string.ob_funnel_to_unwind))
                    }
                }
            )
            CircleIcon(
                modifier = Modifier
                    .constrainAs(circle4) {
                        start.linkTo(parent.start, margin = 20.dp)
                        centerVerticallyTo(text4)
                    }
            )

            val dividerLine = createRef()
            // Because the Box is declared after the circles, it is drawn above them where the two
            // overlap near circle4.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(
                        color = ColorPalette.accent,
                        shape = DottedShape(step = 10.dp)
                    )
                    .constrainAs(dividerLine) {
                        // The line starts at the first circle's bottom edge, so it does not cross
                        // the first circle.
                        top.linkTo(circle1.bottom)
                        bottom.linkTo(circle4.bottom)
                        // fillToConstraints makes the line's height the distance between its top
                        // and bottom links, so it grows as the cards between them get taller.
                        height = Dimension.fillToConstraints
                        // All circles share the same 20dp start margin and size, so centring on
                        // circle1 also lines the dotted line up with circle2, circle3 and circle4.
                        centerHorizontallyTo(circle1)
                    }
            )
        }
        // Adds a fixed 100dp to the scrollable content below the timeline.
        Spacer(modifier = Modifier.height(100.dp))
    }
}

/**
 * The caller's modifier comes first in the chain, so its constrainAs placement is kept and the
 * fixed size is applied after it.
 */
@Composable
private fun CircleIcon(modifier: Modifier) {
    // FillBounds stretches the drawable to the square of side contentPadding, whatever the
    // drawable's own aspect ratio is.
    Image(
        painter = painterResource(R.drawable.ic_ob_funnel_circle),
        contentDescription = null,
        modifier = modifier.then(Modifier.size(SpacingTokens.contentPadding)),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * The caller supplies only the placement modifier and the styled text. The card background,
 * padding, line height and base style are fixed here, so all four timeline cards look the same.
 */
@Composable
private fun PersonalizedText(modifier: Modifier, text: AnnotatedString) {
    // Background comes before padding, so the card fill covers the padding area.
    // RoundedCornerShape(16) is a percentage, so a 100dp-tall card gets 16dp corners. The 20sp
    // line height applies to every span, whatever its font size.
    Text(
        text = text,
        modifier = modifier.then(
            Modifier
                .background(
                    color = ColorPalette.cardBackground,
                    shape = RoundedCornerShape(16),
                )
                .padding(SpacingTokens.contentPadding)
        ),
        lineHeight = 20.sp,
        style = MaterialTheme.typography.h5
    )
}
