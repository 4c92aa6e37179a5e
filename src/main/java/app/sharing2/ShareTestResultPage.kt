/*
 * Builds a result-sharing screen: ShareTestResultPage formats the test name, result and id with
 * the aliased builder, passes a title and TestResultContent to sharingPage, and on share turns the
 * formatted text into a shorter sentence before calling viewModel.share. TestResultContent stacks
 * a background image, the app name and a result image loaded from a file path in a
 * ConstraintLayout, then shows the styled text. The text's measured line count is kept in
 * remembered state and feeds back into its own top padding.
 */
package app.sharing2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import coil.compose.rememberImagePainter

import com.jalnenex.breeze.sharing.R
import com.jalnenex.breeze.sharing.presentation.ShareViewModel

import java.io.File

import app.sharing.util.SharingResultBuilder as ShareTestResultTexts
import theme.BreezeColors
import theme.BreezeDimens
import app.common.empty

@Composable
fun ShareTestResultPage(
    viewModel: ShareViewModel,
    result: String,
    resultId: String,
    resultImg: String,
    testName: String,
    onBackPress: () -> Unit
) {
    // Not remembered, so it is rebuilt on each recomposition; the share callback uses its plain
    // text and the content uses its styled form.
    val shareText = ShareTestResultTexts.buildSharedFormattedString(
        testName,
        result,
        resultId,
    )

    // The share callback keeps only the text before the first line break followed by testName and
    // prefixes it; e.g. text "Calm\nStress ..." with testName "Stress" gives index 4 and "Based on
    // Stress Calm".
    sharingPage(
        title = stringResource(R.string.your_result),
        backgroundColor = BreezeColors.pageBackground,
        iconRes = R.drawable.test_result_bg,
        onSharePress = { img ->
            val text = shareText.text
            val index = text.indexOf("\n$testName")
            val cleanedText = "Based on $testName " + text.substring(0, index)
            viewModel.share(cleanedText, img)
        },
        onBack = onBackPress
    ) {
        // The content receives the styled text and the path of the result image.
        TestResultContent(shareText = shareText, resultImg)
    }
}

@Composable
fun TestResultContent(shareText: AnnotatedString, resultImg: String) {
    // Background comes before clip, so the fill stays rectangular while later content is clipped
    // to the rounded shape; verticalScroll is last, so scrolled content stays inside that clip.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = BreezeColors.pageBackground)
            .clip(RoundedCornerShape(BreezeDimens.cornerRadius))
            .verticalScroll(rememberScrollState())
    ) {
        // The background image and the title are both linked to the parent's top, so the title
        // sits over the image.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            //Constraints
            val (titleDesc, roundsImage) = createRefs()

            //img
            val painter = painterResource(R.drawable.rounds_bg)
            // FillBounds stretches the drawable to the full width by 270dp, ignoring its aspect
            // ratio.
            Image(
                painter = painter,
                contentDescription = String.empty(),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(270.dp)
                    .constrainAs(roundsImage, ResultImageConstraints)
            )
            //title
            Text(
                text = stringResource(R.string.breeze_app),
                style = MaterialTheme.typography.titleSmall.copy(
                    color = BreezeColors.titleText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = BreezeDimens.padding)
                    .fillMaxWidth()
                    .constrainAs(titleDesc, AppNameConstraints)
            )

            // Coil loads the image from the file path, with crossfade off so it appears without a
            // fade.
            val resultPainter = rememberImagePainter(
                data = File(resultImg),
                builder = {
                    crossfade(false)
                }
            )
            // A third reference for the result image, besides the two destructured ones.
            val resultImage = createRef()

            Image(
                painter = resultPainter,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = BreezeDimens.padding)
                    .height(200.dp)
                    .constrainAs(
                        resultImage,
                        remember(titleDesc, roundsImage) {
                            // Remembered per pair of references, so the same constraint object is
                            // reused across recompositions; with top and bottom both linked and a
                            // fixed 200dp height, the image sits between the title's bottom and
                            // the background image's bottom.
                            LinkBelowConstraints(titleDesc, roundsImage)
                        }
                    )
            )
        }

        // Holds the formatted text under the constrained header, on the content background colour.
        Column(
            modifier = Modifier
                .background(color = BreezeColors.contentBackground)
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Exact Text Height Growth
                // Create a state variable for the line count
                var lineCount by remember { mutableStateOf(0) }

                // The first layout runs with lineCount 0 and no extra padding; if it reports
                // exactly 2 lines, the state change triggers a recomposition that adds
                // cornerRadius of top padding. Top padding does not change the width, so the line
                // count stays the same on the next layout.
                Text(
                    text = shareText,
                    textAlign = TextAlign.Center,
                    onTextLayout = { textLayoutResult: TextLayoutResult ->
                        // Update the state variable with the actual line count
                        lineCount = textLayoutResult.lineCount
                    },
                    modifier = Modifier
                        .padding(horizontal = BreezeDimens.padding)
                        .align(Alignment.Center)
                        .padding(bottom = BreezeDimens.padding)
                        // Calculate the dynamic padding based on the line count
                        .padding(top = if (lineCount == 2) BreezeDimens.cornerRadius else 0.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
