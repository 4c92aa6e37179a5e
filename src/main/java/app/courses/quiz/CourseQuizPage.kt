/*
 * Shows a course quiz as a pager of questions under an exit image and a page indicator, with a
 * stop-confirmation overlay. The view model's question flow feeds both the pages and, once, the
 * pager's last page index. Taps on the pager go to the view model with the tap's x position and
 * the screen width, and the view model's page index flow then moves the pager one page at a time.
 * A local flag opened by the exit image shows the overlay, and a finished-course event from the
 * view model is passed to the caller.
 */
package app.courses.quiz

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.jalnenex.breeze.compose_common.ui.pager.Pager
import com.jalnenex.breeze.courses.R.drawable
import app.quiz.ui.ChapterScreen as QuestionLayout
import app.quiz.ui.StopCoursePopup as StopDialog
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import breeze.compose.pager.PagerIndicator
import breeze.compose.pager.rememberPagerState
import ui.theme.ColorPalette as ComposeColors
import app.theme.Dimens as Padding
import app.common.emptyAction
import app.common.unsetIndex

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CourseQuizPage(
    viewModel: CourseQuizViewModel,
    onBackPress: () -> Unit,
    onCourseFinished: (courseId: String) -> Unit
) {
    // Recomposes the header and pager whenever the view model publishes a new question list.
    val questions by viewModel.questions.collectAsState()

    // Every page change the pager reports is passed to the view model.
    val pagerState = rememberPagerState(onPageChanged = viewModel::onPageChanged)

    // Held with remember, so the flag survives recomposition but not recreation of the
    // composition.
    val showStoppedDialog = remember { mutableStateOf(false) }

    // The overlay is composed only while the flag is true, so this fades the scrim in from 0 to 1,
    // but on cancel the overlay is removed at once rather than faded out.
    val alpha = animateFloatAsState(if (showStoppedDialog.value) 1f else 0f)

    // The constant key starts these collectors once when the page enters composition; leaving
    // composition cancels all three.
    LaunchedEffect(null) {
        // Only the first non-empty list sets the page bound, so with five questions maxPage
        // becomes 4, and later list changes do not update it.
        viewModel.questions.filter { it.isNotEmpty() }.take(1).onEach {
            pagerState.maxPage = it.lastIndex
        }.launchIn(this)

        // Each emission moves exactly one page: an index below the current page goes back, and any
        // other index, including the current one, goes forward. The value replayed on collection
        // is skipped, so only new emissions move the pager.
        viewModel.pageIndex.drop(1).filterNot { it == Int.unsetIndex }.onEach {
            if (it < pagerState.currentPage) pagerState.previousPage() else pagerState.nextPage()
        }.launchIn(this)

        // Each course id the view model emits is passed to the caller.
        viewModel.navigationEvents.onEach { courseId ->
            onCourseFinished(courseId)
        }.launchIn(this)
    }

    Column(
        modifier = Modifier
            .background(ComposeColors.surfaceColor)
            .composed {
                // keep the content below the status bar
                padding(
                    rememberInsetsPaddingValues(
                        LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            .fillMaxSize()
    ) {

        Spacer(Modifier.height(Padding.Big))
        Image(
            painter = painterResource(drawable.ic_course_exit),
            contentDescription = "back",
            modifier = Modifier
                .padding(start = Padding.Big)
                .height(38.dp)
                .clip(RoundedCornerShape(Padding.Big))
                .clickable { showStoppedDialog.value = true },
            contentScale = ContentScale.FillHeight
        )
        Spacer(Modifier.height(Padding.Big))
        // For an empty list the indicator receives -1 as the last index.
        PagerIndicator(pagerState.currentPage, questions.lastIndex)
        Spacer(Modifier.height(Padding.Big))

        // The pager is composed only with at least one question, so indexing by page below stays
        // within the list.
        if (questions.isNotEmpty()) {

            val density = LocalDensity.current
            // Converts the screen width to pixels, the same unit as the tap offset; for example,
            // 360 dp at density 2 gives 720 px.
            val screenWidth = density.run { LocalConfiguration.current.screenWidthDp.dp.toPx() }

            Pager(
                pagerState,
                Modifier.fillMaxSize().pointerInput(Unit) {
                    detectTapGestures(onTap = { offset ->
                        viewModel.movePage(pagerState.currentPage, offset.x, screenWidth)
                    })
                },
                true
            ) {
                QuestionLayout(questions[page], viewModel::onNextClick)
            }
        }
    }

    if (showStoppedDialog.value) {
        // The clickable with no indication and an empty action takes clicks on the dimmed area, so
        // the quiz below does not receive them while the dialog is open.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = showStoppedDialog.value,
                    onClick = emptyAction
                ).graphicsLayer {
                    this.alpha = alpha.value
                }
        )
        // Back presses and outside clicks do not dismiss this popup, so only the dialog's own
        // buttons close or leave it.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = emptyAction,
            properties = PopupProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true
            )
        ) {
            // Cancel clears the flag to hide the overlay; accept calls onBackPress and leaves the
            // flag set.
            StopDialog(onCancel = {
                showStoppedDialog.value = false
            }, onAccept = onBackPress)
        }
    }
}
