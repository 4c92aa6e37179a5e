/*
 * Backs a tests page with state flows that the UI observes: popular tests, tests grouped by
 * category, check-up tests, the recommended test, the purchase status and a check-up loading flag,
 * plus a shared flow of test clicks. Construction shows the stored recommendation at once, then
 * starts the purchase check, the test loading and a recommendation refresh. The first
 * onScreenResumed call only sets the resumed flag, and each later call repeats those three loads.
 * startCheckUpTest works only before that first resume, and it opens a check-up test that has
 * results.
 */
package app.insights.testspage

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.insight.model.TestItem
import app.insight.model.TestWithResultsContainer
import app.insights.report.CardCoverPicker
import app.result.getOrDefault
import app.result.getOrNull
import app.usecase.CheckSettingUseCase
import com.jalnenex.breeze.insightscore.Category
import com.jalnenex.breeze.insights.domain.entity.RecommendedTestData
import insights.navigation.TestNavParam
import insights.usecase.CheckUpTestsUseCase
import insights.usecase.GetRecommendedTestUseCase
import insights.usecase.GetTestsAndCategoriesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import recommendation.RecommendedTest

class TestsPageViewModel(
    private val checkUpEnabled: Boolean,
    private val getTestsAndCategoriesUseCase: GetTestsAndCategoriesUseCase,
    private val getRecommendedTestUseCase: GetRecommendedTestUseCase,
    private val getCheckUpTestsUseCase: CheckUpTestsUseCase,
    private val hasPurchaseUseCase: CheckSettingUseCase
) : ViewModel() {

    /**
     * Stays false until the first onScreenResumed call. It gates both the refresh and
     * startCheckUpTest. During init it is still false, so the loading flag there depends on
     * checkUpEnabled alone.
     */
    private var resumed = false
    /**
     * Holds the running load, so a reload can cancel it along with its child collectors.
     */
    private var loadTestsJob: Job? = null

    val purchaseStatus = MutableStateFlow(false)
    val tests = MutableStateFlow<List<TestWithResultsContainer>>(emptyList())
    val checkUpTests = MutableStateFlow<List<TestWithResultsContainer>>(emptyList())
    val testsByCategory = MutableStateFlow<Map<Category, List<TestWithResultsContainer>>>(emptyMap())
    val recommendedTest = MutableStateFlow(RecommendedTestData.default)
    val checkUpLoading = MutableStateFlow(false)
    /**
     * Built with no replay and no buffer, so a click that is emitted while nothing collects is
     * dropped.
     */
    val testClicks = MutableSharedFlow<TestItem>()

    init {
        if (checkUpEnabled && !resumed) {
            checkUpLoading.value = true
        }
        // Sets a value synchronously from storage, so the card has content before the async
        // refresh below replaces it.
        recommendedTest.value = RecommendedTestData(
            test = getRecommendedTestUseCase.getStoredRecommendedTest(),
            resources = CardCoverPicker.instance.forToday()
        )
        checkPurchaseStatus()
        loadTestsData()
        checkRecommendedTest()
    }

    private fun checkRecommendedTest() {
        viewModelScope.launch {
            val testResult = getRecommendedTestUseCase(Unit)
            recommendedTest.value = RecommendedTestData(
                test = testResult.getOrDefault(RecommendedTest.empty),
                resources = CardCoverPicker.instance.forToday()
            )
        }
    }

    private fun loadTestsData() {
        // Cancels the previous load first, so repeated resumes don't leave duplicate collectors
        // writing to the same flows.
        loadTestsJob?.cancel()
        loadTestsJob = viewModelScope.launch {
            // A failed result gives null. That skips both collectors, but the check-up tests still
            // load.
            val testsData = getTestsAndCategoriesUseCase(true).getOrNull()
            testsData?.let {
                // Each collect suspends until its flow completes. Child coroutines let both flows
                // and the check-up collection below run at the same time.
                launch {
                    it.popularTestsData.collect { testsList ->
                        tests.value = testsList
                    }
                }
                launch {
                    it.testsByCategoriesData.collect { testsMap ->
                        testsByCategory.value = testsMap
                    }
                }
            }

            val status = getCheckUpTestsUseCase(true)
            status.collect {
                // A failed emission clears the list instead of keeping stale tests.
                checkUpTests.value = it.getOrDefault(emptyList())
            }
        }
    }

    fun checkPurchaseStatus() {
        viewModelScope.launch {
            val purchaseStatusResult = hasPurchaseUseCase(Unit)
            // A failed check counts as no purchase.
            purchaseStatus.value = purchaseStatusResult.getOrDefault(false)
        }
    }

    fun onTestClick(testItem: TestItem) {
        viewModelScope.launch {
            testClicks.emit(testItem)
        }
    }

    fun onScreenResumed() {
        // Skips the first resume because init has already started the same loads.
        if (resumed) {
            checkPurchaseStatus()
            loadTestsData()
            checkRecommendedTest()
        } else {
            resumed = true
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun startCheckUpTest(onTestOpenClick: (TestNavParam) -> Unit) {
        // Runs only before the first resume and only when check-up is enabled.
        if (resumed || !checkUpEnabled) return

        viewModelScope.launch {
            val status = getCheckUpTestsUseCase(true)
            // If the flow ends before any emission returns true, first throws
            // NoSuchElementException.
            status.first {
                // Opens the first check-up test that already has results
                val checkUpTests = it.getOrDefault(emptyList())
                val testsWithResults = checkUpTests.firstOrNull {
                    it.results.isNotEmpty()
                }
                if (testsWithResults != null) {
                    onTestOpenClick(TestNavParam(testsWithResults.test.id, true))
                }
                // The loading flag clears 200 ms after each emission, after any navigation call.
                // Collecting stops at the first loaded list, so the test opens at most once.
                delay(200)
                checkUpLoading.value = false
                checkUpTests.isNotEmpty()
            }
        }
    }

    /**
     * Takes only checkUpEnabled at creation. The use cases come in through the constructor.
     */
    interface AssistedFactory {
        fun create(
            checkUpEnabled: Boolean
        ): TestsPageViewModel
    }

    companion object {
        /**
         * Ignores modelClass and always builds a TestsPageViewModel. The unchecked cast holds only
         * when this class is the one requested.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            checkUpEnabled: Boolean,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(checkUpEnabled) as T
        }
    }
}
