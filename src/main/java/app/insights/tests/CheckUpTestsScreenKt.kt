/*
 * Shows the check-up tests screen as one vertically scrolling column. A header draws a looping
 * Lottie animation with a centred caption on top of it. Below it comes one CheckUpItem per test,
 * and a bottom spacer ends the column. The caller supplies the tests list and the view model, and
 * the view model is handed unchanged to every item.
 */
package app.insights.tests

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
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

import app.insight.model.TestWithResultsContainer

import app.results.ui.CheckUpItem

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

import app.insights.testspage.TestsPageViewModel

@Composable
fun CheckUpTestsScreen(
    viewModel: TestsPageViewModel,
    checkUpTests: List<TestWithResultsContainer>
) {

    // The composition loads from the raw resource asynchronously, so composition.value is null at
    // first and the animation stays blank until loading finishes.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.checkup_page_anim),
    )

    // All items are composed eagerly inside a scrolling Column rather than a lazy list, so the
    // header scrolls away together with the items.
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(ColorPalette.background)
        .verticalScroll(rememberScrollState())) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // FillBounds stretches the animation to the full width and a 120 dp height, ignoring
            // its aspect ratio. It is pinned to the bottom of the Box while the caption sits
            // centred over it.
            LottieAnimation(
                composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .align(Alignment.BottomCenter),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillBounds
            )

            Text(
                text = stringResource(id = R.string.test_keep_an_eye),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(
                    color = ColorPalette.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp
                ),
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.MD)
                    .align(Alignment.Center)
            )
        }

        // Items appear in list order. An empty list leaves just the header and the spacer.
        checkUpTests.forEach {
            CheckUpItem(testWithResults = it, viewModel = viewModel)
        }

        // Uses the same spacer height token as ItemContent.
        Spacer(modifier = Modifier.height(SpacingTokens.testScreenBottomSpacerHeight))
    }
}
