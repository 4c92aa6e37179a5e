/*
 * Draws a featured-test card from a RecommendedTestData. A Box stacks three layers: a looping
 * Lottie animation, a full-size icon image, and a column with a badge, the test name, duration and
 * description chips, and a button. The background color and icon come from testData.resources, and
 * the text comes from testData.test. On click the button builds a new TestItem from
 * TestItem.empty(), sets only id, name and status, and passes it to the caller's onClick. The only
 * state held here is the remembered Lottie composition.
 */
package app.insights.tests

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.insights.R
import com.jalnenex.breeze.insights.domain.entity.RecommendedTestData
import com.jalnenex.breeze.insightscore.TestItemStatus
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.animation.RoundedButtonWithArrow
import app.insight.model.TestItem
import app.insight.model.description
import app.insight.model.duration
import app.insight.model.empty
import app.insight.model.id
import app.insight.model.isCheckUp
import app.insight.model.name

/**
 * Stateless apart from the animation, so recomposing with new testData redraws the whole card from
 * that value.
 */
@Composable
internal fun showRecommendedTest(
    testData: RecommendedTestData,
    onClick: (TestItem) -> Unit
) {
    // The composition loads asynchronously and is remembered across recompositions, so
    // compositionResult.value stays null until the raw resource is parsed. LottieAnimation draws
    // nothing while it is null.
    val compositionResult = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.recommended_test_anim)
    )

    // Box children are drawn in declaration order, each on top of the previous one: animation at
    // the back, then the icon, then the text column. The background sits on the Box, so it shows
    // behind every layer.
    Box(
        modifier = Modifier
            .background(testData.resources.color())
    ) {
        // Anchored to the bottom with a fixed 230dp height. FillWidth scales the animation to the
        // card width, and IterateForever restarts it without end.
        LottieAnimation(
            compositionResult.value,
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
                .padding(top = 6.dp)
                .align(Alignment.BottomCenter),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillWidth
        )

        // FillHeight scales the icon to the Box height, so a wide image may be cropped at the
        // sides. A null contentDescription marks it as decorative for accessibility services.
        Image(
            painterResource(testData.resources.icon()),
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter),
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )

        // Because the Column fills the whole Box, its children stack from the top down and are
        // centered horizontally. The BottomCenter alignment has no visible effect on a full-size
        // child.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(SpacingTokens.space8))

            // The background comes before the padding, so the accent pill also covers the 20dp
            // horizontal and the vertical padding around the text.
            Text(
                stringResource(R.string.test_featured_today),
                style = MaterialTheme.typography.h6.copy(
                    color = ColorPalette.onAccent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                modifier = Modifier
                    .background(
                        color = ColorPalette.accent,
                        shape = RoundedCornerShape(SpacingTokens.space24),
                    )
                    .padding(horizontal = 20.dp)
                    .padding(vertical = SpacingTokens.verticalPadding),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(SpacingTokens.space2))

            // lineHeight (23sp) is below fontSize (24sp), so a name that wraps onto two lines is
            // set tightly.
            Text(
                text = testData.test.name(),
                modifier = Modifier.padding(horizontal = SpacingTokens.titlePadding),
                style = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.text,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 23.sp
                ),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(6.dp))

            // The two chips share the same pill style and are separated by a fixed 10dp spacer.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.horizontalPadding)
            ) {
                // The duration is passed as a format argument to the string resource, so the
                // resource text decides where the number appears.
                Text(
                    text = stringResource(R.string.test_minutes_suffix, testData.test.duration()),
                    modifier = Modifier
                        .background(
                            color = ColorPalette.accent.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(
                            horizontal = SpacingTokens.horizontalPadding,
                            vertical = SpacingTokens.verticalPadding
                        ),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1.copy(
                        color = ColorPalette.textAccent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp
                    )
                )

                Spacer(modifier = Modifier.width(10.dp))
                // The description is shown in full, with no line or length limit, so long text
                // widens or wraps the chip.
                Text(
                    text = testData.test.description(),
                    modifier = Modifier
                        .background(
                            color = ColorPalette.accent.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(
                            horizontal = SpacingTokens.horizontalPadding,
                            vertical = SpacingTokens.verticalPadding
                        ),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1.copy(
                        color = ColorPalette.textAccent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp
                    )
                )
            }

            Spacer(modifier = Modifier.height(SpacingTokens.space24))

            // The label and the status are both chosen by isCheckUp(). For example, a check-up
            // test shows the results label and emits status PASSED, and any other test shows the
            // take label and emits OPEN. All other TestItem fields keep their values from
            // TestItem.empty().
            RoundedButtonWithArrow(
                text = stringResource(if (testData.test.isCheckUp()) R.string.test_my_results else R.string.test_take),
                backgroundColor = ColorPalette.white,
                onClick = {
                    onClick(
                        TestItem.empty().copy(
                            id = testData.test.id(),
                            name = testData.test.name(),
                            status = if (testData.test.isCheckUp()) TestItemStatus.PASSED else TestItemStatus.OPEN
                        )
                    )
                }
            )
            // Matches the space above the button, so the button keeps a 24-token gap from the
            // bottom edge of the card.
            Spacer(modifier = Modifier.height(SpacingTokens.space24))
        }
    }
}
