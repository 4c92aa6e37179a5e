/*
 * Loads the info for one test id into a state flow, adjusts the test's status, and gates the
 * rate-app dialog inherited from RateViewModel. The load runs once on creation and can be repeated
 * later, and each load replaces the state with the fetched info. The status override and the rate
 * gate follow the same rule: EU users and test "t4" see the test as open and never get the rate
 * prompt. A companion builds a ViewModelProvider factory that passes the id to an injected
 * Factory.
 */
package presentation.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.offer.OfferTracker
import app.insight.model.TestInfo
import app.insight.model.TestItem
import app.rate2.RateTracker
import app.rate3.RateAppEligibility
import app.rate3.RateAppUseCase
import app.result.getOrDefault
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.insights.analytics.entity.TestOfferClose
import com.jalnenex.breeze.insightscore.TestItemStatus
import config.RemoteConfig
import insights.usecase.GetTestInfoUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preferences.AppPreferences
import rate.presentation.RateViewModel

class TestInfoViewModel(
    private val id: String,
    private val getTestInfoUseCase: GetTestInfoUseCase,
    private val appPreferences: AppPreferences,
    private val remoteConfig: RemoteConfig,
    private val rateAppUseCase: RateAppUseCase,
    private val rateAnalyticsHelper: RateTracker,
    private val testsAnalyticsHelper: OfferTracker,
    private val needRateAppUseCase: RateAppEligibility,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase,
) : RateViewModel(
    rateAppUseCase = rateAppUseCase,
    appPreferences = appPreferences,
    rateAnalyticsHelper = rateAnalyticsHelper,
    needRateAppUseCase = needRateAppUseCase,
    remoteConfig = remoteConfig,
    notifyDailyTaskCompletedUseCase = notifyDailyTaskCompletedUseCase,
) {

    /**
     * Only setRateDialogPending changes this flag, and shouldShowRate reads it.
     */
    private var rateDialogPending = false

    /**
     * Holds TestInfo.DEFAULT until the first load finishes.
     */
    val state = MutableStateFlow(TestInfo.DEFAULT)

    init {
        loadTestInfo()
    }

    /**
     * EU users get OPEN for every test; for everyone else the fetched status is kept.
     */
    private fun resolveStatus(test: TestItem): TestItemStatus {
        // Test "t4" is always open
        return if (appPreferences.isUserFromEu || test.id == "t4") {
            TestItemStatus.OPEN
        } else {
            test.status
        }
    }

    fun loadTestInfo() {
        viewModelScope.launch {
            // Falls back to TestInfo.DEFAULT when the result carries no value, and that default
            // still has its status resolved.
            val testInfo = getTestInfoUseCase(id).getOrDefault(TestInfo.DEFAULT)
            val processedTest = testInfo.test.copy(
                status = resolveStatus(testInfo.test),
            )

            // Replaces the whole state, so a later reload overwrites earlier results.
            state.value = testInfo.copy(test = processedTest)
        }
    }

    fun onOfferClosed(reason: TestOfferClose) {
        testsAnalyticsHelper.logOfferClose(reason)
    }

    fun dismissOffer() {
        testsAnalyticsHelper.logTestOfferOpened()
    }

    fun shouldShowRate(): Boolean {
        // Example: with the flag pending, a non-EU user and test "t1", this returns true; test
        // "t4" or an EU user gives false.
        return rateDialogPending && !appPreferences.isUserFromEu && state.value.test.id != "t4"
    }

    fun setRateDialogPending(value: Boolean) {
        rateDialogPending = value
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            id: String
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Ignores modelClass and casts the created TestInfoViewModel to T.
                    return assistedFactory.create(id) as T
                }
            }
        }
    }

    interface Factory {
        fun create(testId: String): TestInfoViewModel
    }
}
