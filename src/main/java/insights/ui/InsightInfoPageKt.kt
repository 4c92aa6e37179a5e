/*
 * Draws an insight detail screen from three StateFlows of InsightInfoViewModel: the insight,
 * recommended insights and suggested tests. The flows are read as Compose state, so each new value
 * recomposes the screen. A lifecycle-bound effect asks the view model to reload recommendations
 * whenever the screen resumes. Clicks are passed on to the caller's callbacks, and a
 * recommendation click also carries the view model's testId.
 */
package insights.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.insights.tests.TestsSection
import app.insights.ui.InsightsListSection
import app.insights.ui.TagList
import app.insights.ui.renderInsightContent
import app.insights.ui.renderTopBar
import com.jalnenex.breeze.insights.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.io.File
import coil.compose.rememberImagePainter

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun InsightInfoPage(
    viewModel: InsightInfoViewModel,
    onBackPress: () -> Unit,
    onInsightClick: (String, String) -> Unit,
    onTestClick: (String) -> Unit,
) {
    // collectAsState is called with no initial value, so these are StateFlows with a current
    // value, and insightInfo fields are read directly with no loading case.
    val insightInfo by viewModel.insightInfo.collectAsState()
    val recommendations by viewModel.recommendations.collectAsState()
    val suggestedTests by viewModel.suggestedTests.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect starts once per entry into composition. Inside it, repeatOnLifecycle runs
    // loadRecommendations each time the lifecycle reaches RESUMED and cancels it when the
    // lifecycle drops below, so coming back to this screen reloads recommendations.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.loadRecommendations()
        }
    }

    Scaffold(
        topBar = { renderTopBar(onBackPress) },
        backgroundColor = ColorPalette.background
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 24 horizontal padding applies to the image, tags, content and recommendations;
            // the suggested tests section sits outside it and gets its spacing passed in instead.
            Column(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.space24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header picture: request for the image file, loaded through the shared image loader
                val file = File(insightInfo.mainImageName)
                // mainImageName is used as a file path. The picture is cropped to fill the width
                // at a fixed 270 dp height, with crossfade off so it shows without fading in.
                Image(
                    painter = rememberImagePainter(data = file, builder = { crossfade(false) }),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.space8)
                        .height(270.dp),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.height(SpacingTokens.space16))
                TagList(insightInfo.tags)
                Spacer(modifier = Modifier.height(SpacingTokens.space16))
                renderInsightContent(insightInfo.markdowns)
                // The whole recommendations section, including its read-more title, is left out
                // while the list is empty.
                if (recommendations.isNotEmpty()) {
                    // The click reports the item together with viewModel.testId, read at click
                    // time.
                    InsightsListSection(
                        recommendations,
                        stringResource(id = R.string.test_read_more),
                        onInsightClick = { item ->
                            onInsightClick(item, viewModel.testId)
                        }
                    )
                }
            }
            // The suggested tests block and its spacer appear only for a non-empty list, and
            // onTestClick receives only the clicked item's id.
            if (suggestedTests.isNotEmpty()) {
                Spacer(modifier = Modifier.height(SpacingTokens.space8))
                TestsSection(
                    iconRes = R.drawable.ic_test_suggested,
                    titleRes = R.string.test_suggested,
                    color = ColorPalette.accent,
                    testItems = suggestedTests,
                    spacing = SpacingTokens.space24,
                    onClick = { item ->
                        onTestClick(item.id)
                    }
                )
            }
            // Keeps bottom space after the last section, whichever optional sections are shown.
            Spacer(modifier = Modifier.height(SpacingTokens.space16))
        }
    }
}
