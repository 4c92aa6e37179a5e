/*
 * Shows a course-completion screen with two looping Lottie animations, a two-line congratulation
 * text built from finishPhrase, and a bottom panel that offers the next course through CourseCard.
 * A vertically scrollable ConstraintLayout pins the panel to the bottom. The background animation
 * and the text column are both anchored to the panel's top, so the panel's height decides where
 * everything above it sits. Tapping the card reports courseData.ID to openCourseClick. The only
 * remembered state is the two compositions and the scroll state.
 */
package courses.finish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import app.course.CourseItem

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.courses.R

import course.card.CourseCard

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * finishPhrase.first becomes the bold title line and finishPhrase.second the smaller subtitle
 * line, while courseData feeds the card whose ID the click callback receives.
 */
@Composable
fun CourseFinishContent(
    courseData: CourseItem,
    finishPhrase: Pair<String, String>,
    openCourseClick: (courseId: String) -> Unit
) {
    // Each composition is parsed from a raw resource and is null until loading finishes, so
    // LottieAnimation has nothing to draw at first.
    val mainAnim by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_main))
    val bgAnim by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_bg))

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Only the panel gets a named reference because the other two children link to its top;
        // they constrain themselves through inline createRef() calls.
        val (bottomPanel) = createRefs()

        // Background animation rests on top of the bottom panel
        LottieAnimation(
            composition = bgAnim,
            modifier = Modifier
                .height(160.dp)
                .fillMaxWidth()
                .offset(y = 20.dp)
                .constrainAs(createRef()) {
                    // The animation's bottom is linked to the panel's top, and the 20dp offset
                    // then moves it down. Its lower 20dp therefore lies under the panel, which is
                    // declared later and is drawn over it.
                    bottom.linkTo(bottomPanel.top)
                    centerHorizontallyTo(parent)
                },
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    // The margin keeps SpacingTokens.panelOverlap of space between the column's
                    // bottom and the panel's top.
                    bottom.linkTo(bottomPanel.top, SpacingTokens.panelOverlap)
                    centerHorizontallyTo(parent)
                }
        ) {
            LottieAnimation(
                composition = mainAnim,
                modifier = Modifier
                    .height(180.dp)
                    .fillMaxWidth(),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Fit
            )

            val titleStyle = MaterialTheme.typography.titleLarge.copy(
                color = ColorPalette.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp
            )
            // The pair is positional, so swapping its elements swaps which text gets the bold
            // title style.
            val title = finishPhrase.first
            val subtitle = finishPhrase.second
            // Title line followed by a smaller subtitle line in one text block
            val phrase = buildAnnotatedString {
                withStyle(titleStyle.toSpanStyle()) {
                    append(title)
                }
                // The subtitle span reuses the title colour but drops to 17sp at normal weight.
                // The newline is appended inside this span, so the line break takes the subtitle
                // style.
                withStyle(
                    titleStyle.copy(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 22.sp
                    ).toSpanStyle()
                ) {
                    append("\n" + subtitle)
                }
            }
            // Spans in phrase override colour, size and weight. The Text style supplies only what
            // the spans leave unset, and textAlign centres both lines.
            Text(
                text = phrase,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.screenHorizontal)
                    .padding(bottom = SpacingTokens.medium)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = ColorPalette.textPrimary,
                    fontWeight = FontWeight.Normal
                )
            )
        }

        // Because the panel is the last child, it draws above the background animation's offset
        // strip. Its height comes from its contents.
        Column(
            modifier = Modifier
                .background(ColorPalette.panelBackground)
                .fillMaxWidth()
                .constrainAs(bottomPanel) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // The background with its rounded shape is applied before the padding, so the padding
            // falls inside the pill and the label text is inset from its edges.
            Text(
                text = stringResource(R.string.next_course),
                modifier = Modifier
                    .background(ColorPalette.labelBackground, RoundedCornerShape(SpacingTokens.medium))
                    .padding(horizontal = SpacingTokens.medium)
                    .padding(vertical = 2.dp)
                    .wrapContentSize(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = ColorPalette.accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp
                )
            )
            Spacer(modifier = Modifier.height(SpacingTokens.small))
            CourseCard(
                Modifier.padding(horizontal = SpacingTokens.medium),
                courseData,
                onClick = { openCourseClick(courseData.ID) }
            )
            // Together the two spacers leave SpacingTokens.medium plus 82dp of empty panel below
            // the card.
            Spacer(modifier = Modifier.height(SpacingTokens.medium))
            Spacer(modifier = Modifier.height(82.dp))
        }
    }
}
