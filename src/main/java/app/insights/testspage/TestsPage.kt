/*
 * Renders a two-page tests screen: a tab strip above a pager whose page 0 lists personality tests
 * and page 1 lists check-up tests, all fed by the view model's state flows. A one-time effect
 * starts the check-up test, reports the screen as resumed, turns test-click events into navigation
 * and re-checks purchase status on every resume. Nothing is drawn while check-up loading is true.
 * Because user swiping is disabled, the pager moves only when a tab click animates it.
 */
package app.insights.testspage

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalnenex.breeze.insights.domain.entity.RecommendedTestData
import com.jalnenex.breeze.insights.domain.entity.TestsTabState
import com.jalnenex.breeze.insightscore.Category
import com.jalnenex.breeze.insightscore.TestItemStatus
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.insights.tests.CheckUpTestsScreen
import app.insights.tests.PersonalityTestsScreen
import app.insights.tests.TestsPageTabs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.insight.model.TestWithResultsContainer
import insights.navigation.TestNavParam
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TestsPage(
    viewModel: TestsPageViewModel,
    onTestOpenClick: (testNavParam: TestNavParam) -> Unit,
    openUnlockScreen: (String) -> Unit,
) {
    // トップページ状態
    val selectedTestState = viewModel.recommendedTest.collectAsState()
    // Each collectAsState subscription makes the page recompose whenever that flow emits a new
    // value.
    val testsListState = viewModel.tests.collectAsState()
    val checkUpTestListState = viewModel.checkUpTests.collectAsState()
    val testsByCategoryState = viewModel.testsByCategory.collectAsState()
    val isActivePurchaseState = viewModel.purchaseStatus.collectAsState()
    val checkUpLoadingState = viewModel.checkUpLoading.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    // イベントの購読
    LaunchedEffect(key1 = Unit) {
        // The navigation callback is handed to the view model, so it can open a test itself.
        viewModel.startCheckUpTest(onTestOpenClick)
        viewModel.onScreenResumed()

        // Each emitted click becomes a navigation call, and the passed flag is true only for
        // PASSED tests. launchIn(this) ties the collection to the effect's scope, so it stops when
        // the page leaves composition.
        viewModel.testClicks.onEach { test ->
            onTestOpenClick(TestNavParam(test.id, test.status == TestItemStatus.PASSED))
        }.launchIn(this)

        // repeatOnLifecycle suspends until the lifecycle is destroyed, so anything placed after it
        // in this effect would not run until then. checkPurchaseStatus therefore runs again on
        // each return to RESUMED.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.checkPurchaseStatus()
        }
    }

    // Returning here skips creating the pager and tab state while loading, so they are remembered
    // only from the first composition after loading ends.
    if (checkUpLoadingState.value)
        return

    // The tab defaults to PERSONALITY and is saveable, so the selection is restored after the
    // state is recreated.
    val horizontalPagerState = rememberPagerState()
    val selectedTestsTabState = rememberSaveable { mutableStateOf(TestsTabState.PERSONALITY) }

    Column {
        // Only the personality tab tints the header with the recommended test's background color;
        // the other tab uses the palette background.
        Box(
            modifier = Modifier
                .background(
                    if (selectedTestsTabState.value == TestsTabState.PERSONALITY)
                        selectedTestState.selectedTest().style.backgroundColor
                    else
                        ColorPalette.background
                )
                .composed {
                    // Keeps the tabs below the status bar
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.statusBars,
                            applyTop = true
                        )
                    )
                }
                .padding(horizontal = SpacingTokens.medium)
                .padding(top = SpacingTokens.medium)
                .padding(bottom = SpacingTokens.medium)
        ) {
            // A click first updates the tab state and then animates the pager to tab.ordinal over
            // 400 ms. The enum order must therefore match the page order below: ordinal 0 lands on
            // page 0, the personality page.
            TestsPageTabs(tabState = selectedTestsTabState.value,
                onClick = { tab ->
                    selectedTestsTabState.value = tab

                    coroutineScope.launch {
                        horizontalPagerState.animateScrollToPage(
                            tab.ordinal,
                            animationSpec = TweenSpec(durationMillis = 400)
                        )
                    }
                })
        }

        // 「性格診断」タブと「チェックアップ診断」のページ表示
        HorizontalPager(
            state = horizontalPagerState,
            count = 2, userScrollEnabled = false
        ) { page ->
            when (page) {
                // 性格診断
                0 -> {
                    // The arguments are positional, so their order must match the screen's
                    // parameter list.
                    PersonalityTestsScreen(
                        isActivePurchaseState.isUnlockRequired(),
                        selectedTestState.selectedTest(),
                        viewModel,
                        testsListState.getPersonalityTests(),
                        testsByCategoryState.getTestsByCategoryState(),
                        openUnlockScreen
                    )
                }
                // テストチェックアップ
                1 -> {
                    CheckUpTestsScreen(
                        viewModel, checkUpTestListState.getCheckUpTests()
                    )
                }
            }
        }
    }
}

/**
 * These helpers only read the state's current value, and reading it during composition subscribes
 * the caller to later changes.
 */
fun State<RecommendedTestData>.selectedTest() = this.value

fun State<List<TestWithResultsContainer>>.getPersonalityTests() = this.value

fun State<List<TestWithResultsContainer>>.getCheckUpTests() = this.value

fun State<Map<Category, List<TestWithResultsContainer>>>.getTestsByCategoryState() = this.value

fun State<Boolean>.isUnlockRequired() = this.value
