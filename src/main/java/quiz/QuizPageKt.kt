/*
 * Shows a paged quiz driven by the flows of QuizViewModel, with a progress top bar, a bottom
 * action button, a report bottom sheet and an exit confirmation popup. The view model's flows are
 * collected as Compose state, and one launched effect turns loaded tests into the pager's page
 * limit, index changes into progress and page moves, and finish events into the caller's callback.
 * The pager moves only when the view model emits a new current index. Taps on the action button go
 * to onNextClick, and the sheet sends report events back to the view model. The top bar's back
 * action does not leave directly; it opens a blocking confirmation overlay first.
 */
package quiz

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.jalnenex.breeze.compose_common.ui.pager.Pager
import com.jalnenex.breeze.insights.R
import app.insight.model.TestWithQuestions
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import quiz.ui.BackConfirmDialog
import quiz.ui.QuizBottomSheet
import quiz.ui.QuizScreen
import quiz.ui.QuizTopBar
import quiz.ui.rememberProgressState
import appinfo.getAppVersionName
import app.common.noIndex
import app.common.noOpAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import breeze.compose.pager.rememberPagerState
import report.ReportEvent
import app.error2.ResourceError
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.animation.ActionRoundedButton
import app.animation.NotificationToast

/**
 * onBackPress is called only from the confirmation dialog, never straight from the top bar, and
 * onTestFinished runs once for every testFinished emission.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun QuizPage(
    viewModel: QuizViewModel,
    onBackPress: () -> Unit,
    onTestFinished: () -> Unit,
) {
    // uiState supplies the questions, the test id for reports and the choice mode, and nothing is
    // drawn under the scaffold while its question list is empty.
    val uiState by viewModel.quizState.collectAsState()
    val title by viewModel.tipText.collectAsState()
    val buttonVisible by viewModel.tipVisible.collectAsState()
    val buttonState by viewModel.buttonState.collectAsState()
    val selectedAnswers by viewModel.selectedAnswers.collectAsState()

    val pagerState = rememberPagerState()
    val progressState = rememberProgressState(0f)
    // True while the dimmed exit overlay and its popup are shown. The top bar's back action sets
    // it, and the dialog's dismiss clears it.
    var isSheetOpened = remember { mutableStateOf(false) }
    // Fades the dim layer in from 0 to 1 after the overlay appears.
    val sheetAlpha = animateFloatAsState(
        targetValue = if (isSheetOpened.value) 1f else 0f,
    )
    val scope = rememberCoroutineScope()
    // Drives the visibility of the toast that confirms a report was sent.
    val isLoading by viewModel.showNotification.collectAsState()
    // With skipHalfExpanded, show() goes straight to the fully expanded sheet.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Gates the action button together with the view model's enabled flag. It starts false, so the
    // button is also disabled for the first 500 ms on screen.
    var showSheet = remember { mutableStateOf(false) }

    // Re-enables the action button half a second after it was disabled
    LaunchedEffect(showSheet.value) {
        // The effect restarts whenever the key changes. A click sets it false, then after 500 ms
        // it is set true, and the restart caused by that change finds it already true and does
        // nothing.
        delay(500)
        if (!showSheet.value) showSheet.value = true
    }

    // The constant key runs this block once while the page stays composed, and all three
    // collectors are cancelled with it when the page leaves composition.
    LaunchedEffect(null) {
        // The empty placeholder is ignored. Each loaded test sets the max page to the last
        // question index, e.g. 10 questions give 9.
        viewModel.quizState
            .filterNot { it == TestWithQuestions.EMPTY }
            .onEach { pagerState.maxPage = it.questions.lastIndex }
            .launchIn(this)
        // Each index sets progress to (index + 1) / (maxPage + 1), so index 2 of 10 questions
        // gives 3 / 10 = 0.3. Values equal to Int.noIndex are ignored.
        viewModel.currentIndex
            .filterNot { it == Int.noIndex }
            .onEach {
                progressState.animateTo(
                    (it + 1f) / (pagerState.maxPage + 1)
                )
                // Index 0 only sets progress. Every later emission advances exactly one page
                // whatever its value, so the pager stays in step only while indices arrive one at
                // a time.
                if (it > 0) {
                    pagerState.nextPage()
                }
            }
            .launchIn(this)
        // Every emission calls the callback, so a repeated finish event navigates again.
        viewModel.testFinished
            .onEach { onTestFinished() }
            .launchIn(this)
    }

    BoxWithConstraints {
        // The pixel height is turned into dp, and its raw float is passed on as the sheet's height
        // limit.
        val sheetMaxHeight = with(LocalDensity.current) { constraints.maxHeight.toDp() }
        // The sheet content builds each ReportEvent from the app version, the test id and the
        // 1-based current page, so page 0 is reported as question "1".
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = SpacingTokens.medium,
                topEnd = SpacingTokens.medium,
            ),
            sheetBackgroundColor = ColorPalette.background,
            scrimColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
            sheetContent = {
                val appVersion = stringResource(
                    R.string.test_app_version,
                    getAppVersionName(LocalContext.current)
                )
                val questionNumber = (pagerState.currentPage + 1).toString()
                val testId = uiState.test.id
                QuizBottomSheet(
                    maxHeight = sheetMaxHeight.value,
                    collapseSheet = {
                        scope.launch {
                            // collapseSheet returns at once while the hide animation runs in the
                            // remembered scope.
                            launch { sheetState.hide() }
                        }
                    },
                    onSendReportPress = { type, msg ->
                        viewModel.reportTestError(
                            ReportEvent(appVersion, testId, questionNumber, type, msg)
                        )
                    },
                )
            },
        ) {
            Scaffold {
                // Nothing below is drawn until a test with questions has arrived.
                if (uiState.questions.isNotEmpty()) {
                    Box {
                        Pager(pagerState, Modifier.fillMaxSize(), false) {
                            val question = uiState.questions[page]
                            val choiceMode = uiState.test.choiceMode
                            // A page with no entry in selectedAnswers shows no selected answers.
                            val answers = selectedAnswers[page] ?: emptyList()
                            QuizScreen(
                                modifier = Modifier.fillMaxSize(),
                                tip = title,
                                question = question,
                                answersState = answers,
                                choiceMode = choiceMode,
                                isTipVisible = buttonVisible,
                                onAnswerSelected = viewModel::onAnswerSelected,
                            )
                        }
                        // The error report action expands the bottom sheet. The back action only
                        // raises the confirmation overlay.
                        QuizTopBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                // Keeps the bar below the status bar
                                .composed {
                                    // composed lets this modifier read LocalWindowInsets and
                                    // remember the inset padding in composition, and the fixed
                                    // paddings after it add to that inset.
                                    padding(
                                        rememberInsetsPaddingValues(
                                            LocalWindowInsets.current.statusBars,
                                            applyTop = true,
                                        )
                                    )
                                }
                                .padding(top = SpacingTokens.medium)
                                .padding(horizontal = SpacingTokens.small),
                            progressState = progressState,
                            pagerState = pagerState,
                            onErrorReportPress = {
                                scope.launch { sheetState.show() }
                            },
                            onBackPress = {
                                isSheetOpened.value = true
                            },
                        )
                        // Uses the same status-bar inset so the toast is not drawn under the
                        // status bar.
                        NotificationToast(
                            modifier = Modifier.composed {
                                padding(
                                    rememberInsetsPaddingValues(
                                        LocalWindowInsets.current.statusBars,
                                        applyTop = true,
                                    )
                                )
                            },
                            message = ResourceError(R.string.test_sent_report),
                            visible = isLoading,
                        )
                        Box(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                        ) {
                            // The label follows whatever string resource the current button state
                            // carries.
                            val text = stringResource(buttonState.data.stringRes)
                            // The click clears showSheet before calling onNextClick, so after
                            // recomposition further taps are ignored until the 500 ms effect
                            // enables the button again.
                            ActionRoundedButton(
                                modifier = Modifier
                                    .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.small)
                                    .height(60.dp)
                                    .fillMaxWidth(),
                                containerColor = ColorPalette.primary,
                                disabledContainerColor = ColorPalette.background,
                                contentColor = ColorPalette.onPrimary,
                                enabled = buttonState.enabled && showSheet.value,
                                text = text,
                                onClick = {
                                    showSheet.value = false
                                    viewModel.onNextClick()
                                },
                            )
                        }
                    }
                }
            }
        }
    }
    // The clickable with no indication and a no-op action takes taps so they do not reach the quiz
    // behind while the dialog is open.
    if (isSheetOpened.value) {
        // Dims and blocks the screen behind the exit dialog
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = isSheetOpened.value,
                    onClick = noOpAction,
                )
                .graphicsLayer { alpha = sheetAlpha.value }
        )
        // Back press and outside taps cannot close this popup, so it closes only through the
        // dialog's own callbacks: onDismiss hides the overlay and onBackPress is passed straight
        // to the caller.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = noOpAction,
            properties = PopupProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true,
            ),
        ) {
            BackConfirmDialog(
                onBackPress = onBackPress,
                onDismiss = { isSheetOpened.value = false },
            )
        }
    }
}
