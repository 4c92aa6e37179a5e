/*
 * Shows the result page for one test: the top bar, a bottom action button, and a body that is
 * either the checkup or the regular result layout, plus an achievement card, a rate prompt, a
 * retake confirmation dialog and a sliding possible-results sheet on top. All data comes from four
 * view model flows that are collected as Compose state. Local flags pick which overlay is visible.
 * Two launched effects decide when the rate prompt and the achievement card first appear. Both the
 * back arrow and the Done button end the screen through launchDoneClick.
 */
package insights.presentation.results

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalnenex.breeze.insights.R
import com.jalnenex.breeze.rate.domain.entity.RatePlacement
import app.insights.report.TestHistory
import app.animation.ActionRoundedButton
import app.animation.ConfirmationDialog
import app.insight.model.TestWithResultsContainer
import app.results.ui.CheckupTestResultScreen
import app.results.ui.PossibleResultsScreen
import app.results.ui.ResultAchievementScreen
import app.results.ui.TestResultScreen
import rate.presentation.RequestRate
import presentation.info.ui.TestPassedTopBar
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TestResultPage(
    viewModel: TestResultViewModel,
    onStartClick: () -> Unit,
    onShareClick: (TestWithResultsContainer) -> Unit,
    onBackPress: (Boolean) -> Unit,
    onInsightClick: (String, String) -> Unit,
    onCreateAccountOffering: () -> Unit,
    fromCheckup: Boolean = false,
    isFinishTest: Boolean = false
) {
    val testState by viewModel.resultState.collectAsState()
    val insightsState by viewModel.insightsStateFlow.collectAsState()
    val remindersState by viewModel.reminderStatusData.collectAsState(initial = false)
    val recommendationsState by viewModel.monthlyResultsState.collectAsState()

    val showPossibleResults = remember { MutableTransitionState(false) }
    val showRequestRate = remember { mutableStateOf(false) }
    // Saved per testId, so it survives configuration changes. Null means the card has not been
    // decided yet, and once it is set to false it stays false for that test.
    val showResultsCard = rememberSaveable(key = viewModel.testId) { mutableStateOf<Boolean?>(null) }
    val showRetakeDialog = remember { mutableStateOf(false) }
    // True for zero or one result. Because it derives from the collected state, it updates when
    // resultState emits.
    val hasSingleResult by remember { derivedStateOf { testState.results.size <= 1 } }
    val rateTrigger = if (isFinishTest) RatePlacement.FINISH_TEST else RatePlacement.START_TEST

    val lifecycleOwner = LocalLifecycleOwner.current

    val scope = rememberCoroutineScope()

    // Not remembered: only gates the rate check inside the single launch below
    var isFirstEntryOfCheckup = true

    // Runs once while this page is in composition. The rate decision comes first, because
    // repeatOnLifecycle suspends until the composition leaves and would block any code after it.
    LaunchedEffect(Unit) {
        if (isFirstEntryOfCheckup) {
            delay(1.seconds)
            // When coming from a checkup with no data loaded yet, this waits one more second, for
            // two in total, before asking about the rate prompt.
            if (fromCheckup && testState == TestWithResultsContainer.EMPTY) {
                delay(1.seconds)
            }
            showRequestRate.value = viewModel.shouldShowRateDialog(
                rateTrigger
            )
            isFirstEntryOfCheckup = false
        }

        // Calls refreshData on every resume, and cancels that call when the lifecycle drops below
        // RESUMED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.refreshData()
        }
    }

    // Restarts if the view model's testId changes, so the card decision is made again for the new
    // test.
    LaunchedEffect(viewModel.testId) {
        if (fromCheckup && testState == TestWithResultsContainer.EMPTY) {
            delay(1.seconds)
        }
        // Keeps a saved decision if there is one, otherwise uses fromCheckup, and never shows the
        // card for checkup tests. For example, coming from a checkup to a regular test gives null
        // to true to true, and after confirming it gives false to false.
        showResultsCard.value = (showResultsCard.value ?: fromCheckup) && !testState.test.isCheckup
    }

    Scaffold(
        topBar = {
            TestPassedTopBar(
                title = testState.test.title,
                onBackClick = {
                    launchDoneClick(
                        scope = scope,
                        viewModel = viewModel,
                        fromCheckup = fromCheckup,
                        onCreateAccountOffering = onCreateAccountOffering,
                        onBackPress = onBackPress,
                        state = { testState },
                    )
                },
                onShareClick = { onShareClick(testState) }
            )
        },
        bottomBar = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(82.dp)
                    .background(ColorPalette.background)
                    .padding(horizontal = SpacingTokens.screenPadding)
            ) {
                // No button is shown until real results replace the EMPTY placeholder.
                if (testState != TestWithResultsContainer.EMPTY) {
                    val buttonColor = if (testState.test.isCheckup)
                        ColorPalette.accentPrimary
                    else
                        ColorPalette.accentSecondary
                    // Done wins whenever isFinishTest is set. Otherwise a regular test gets
                    // Retake, and a checkup gets Restart if one was already taken today, or Get
                    // started if not.
                    val buttonText = if (isFinishTest)
                        R.string.test_done
                    else if (!testState.test.isCheckup)
                        R.string.test_retake
                    else if (TestHistory.hasTestToday(testState))
                        R.string.test_restart_test
                    else
                        R.string.test_get_started

                    // The click branches follow the same order as the label choice, so each label
                    // maps to its own action.
                    ActionRoundedButton(
                        modifier = Modifier.align(Alignment.Center),
                        containerColor = buttonColor,
                        text = stringResource(buttonText),
                        onClick = {
                            if (isFinishTest) {
                                launchDoneClick(
                                    scope = scope,
                                    viewModel = viewModel,
                                    fromCheckup = fromCheckup,
                                    onCreateAccountOffering = onCreateAccountOffering,
                                    onBackPress = onBackPress,
                                    state = { testState },
                                )
                            } else if (testState.test.isCheckup && TestHistory.hasTestToday(
                                    testState
                                )
                            ) {
                                // A checkup already taken today must be confirmed before it is
                                // started again.
                                showRetakeDialog.value = true
                            } else {
                                onStartClick()
                            }
                        }
                    )
                }
            }
        },
        backgroundColor = ColorPalette.background
    ) {
        // Checkup tests get the richer layout, which has reminders, the recommendation count and a
        // trigger that opens the possible-results sheet.
        if (testState.test.isCheckup) {
            CheckupTestResultScreen(
                testState,
                viewModel.checkupState,
                recommendationsState.size,
                true,
                remindersState,
                insightsState,
                { showPossibleResults.targetState = true },
                { viewModel.onReminderClick(it) },
                viewModel::onMeltabexClick,
                onInsightClick
            )
        } else {
            TestResultScreen(
                testState,
                hasSingleResult,
                insightsState,
                viewModel::onMeltabexClick,
                onInsightClick
            )
        }
    }

    // Dialog Results
    if (showResultsCard.value == true) {
        // Hides the card before the authorization check, so the offer to create an account opens
        // with the card already gone.
        ResultAchievementScreen(
            achievementImage = viewModel.achievement,
            onConfirmClick = {
                showResultsCard.value = false
                scope.launch {
                    if (viewModel.isNotAuthorized()) {
                        onCreateAccountOffering()
                    }
                }
            },
        )
    }

    // The rate prompt waits while the achievement card is open. Because showRequestRate stays
    // true, the prompt appears as soon as the card is confirmed.
    if (showRequestRate.value && showResultsCard.value != true) {
        RequestRate(
            viewModel = viewModel,
            placement = "tests",
            onDismiss = { showRequestRate.value = false },
        )
    }

    // Dialog Tests
    if (showRetakeDialog.value) {
        // The warning about a replaced result is appended only when TestHistory reports that
        // today's result would be overwritten.
        val dialogText = if (TestHistory.willReplaceResult(testState)) {
            stringResource(id = R.string.test_checkup_dialog_subtitle) +
                    stringResource(id = R.string.test_checkup_dialog_result_replaced)
        } else {
            stringResource(id = R.string.test_checkup_dialog_subtitle)
        }

        // Only onBack clears the flag. OK goes straight to onStartClick.
        ConfirmationDialog(
            title = stringResource(id = R.string.are_you_sure),
            subTitle = dialogText,
            okBtnText = stringResource(id = R.string.test_dialog_retake),
            onOk = onStartClick,
            onBack = { showRetakeDialog.value = false }
        )
    }

    // Visibility follows targetState, so setting it to true from the checkup screen slides the
    // sheet up from the bottom over 200 ms. On exit it slides down, shrinks and fades together.
    AnimatedVisibility(
        visible = showPossibleResults.targetState,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 200, easing = LinearEasing),
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(targetOffsetY = { it }) + shrinkVertically() + fadeOut()
    ) {
        PossibleResultsScreen(
            results = recommendationsState,
            onDone = { showPossibleResults.targetState = false }
        )
    }
}

/**
 * Shared by the back arrow and the Done button. The test state is passed as a lambda so that it is
 * read after the suspending authorization check, not when the click happened.
 */
private fun launchDoneClick(
    scope: CoroutineScope,
    viewModel: TestResultViewModel,
    fromCheckup: Boolean,
    onCreateAccountOffering: () -> Unit,
    onBackPress: (Boolean) -> Unit,
    state: () -> TestWithResultsContainer
) {
    scope.launch {
        val isNotAuthorized = viewModel.isNotAuthorized()
        // The account offer is skipped when the page was opened from a checkup flow.
        if (isNotAuthorized && !fromCheckup) {
            onCreateAccountOffering()
        }
        // Passes true only when arriving from a checkup at a non-checkup test. For example,
        // fromCheckup with a regular test gives true, while a checkup test or a direct entry gives
        // false.
        onBackPress(fromCheckup && !state().test.isCheckup)
    }
}
