/*
 * Loads one test's saved result, its possible monthly results, a month-by-month history, the
 * reminder state and related insights into state flows, all from one coroutine started in init.
 * The order in init matters: the result container must be stored before the history, reminder and
 * insight steps run, because each of them reads resultState.value. The UI observes the flows,
 * while the history is held in a plain field that is read on demand. Reminder clicks and
 * refreshData start new coroutines that update parts of that state again.
 */
package insights.presentation.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.markdown.MarkdownFormatter
import app.result.getOrDefault
import app.resources.toDate
import app.resources.toLocalDate
import app.insight.model.InsightPreviewItem
import app.insight.model.ResultItem
import app.insight.model.TestWithResultsContainer
import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import storage.PathProvider
import app.analytics6.PlacementAnalytics
import app.logging.Logger
import app.reminder.IsNotificationEnabledUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.reminder.TestReminderEnabledUseCase
import app.reminder.TestReminderUpdater
import com.jalnenex.breeze.meltabex.analytics.entity.MeltabexPlacement
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import insights.usecase.GetPossibleTestResultsUseCase
import insights.usecase.GetResultsUseCase
import insights.usecase.GetUserResultUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import rate.presentation.RateViewModel
import app.rate2.RateTracker as RateAppAnalytics
import app.rate3.RateAppEligibility as IsNeedRateAppUseCase
import app.rate3.RateAppUseCase
import config.RemoteConfig
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.util.Date

/**
 * The test id arrives through assisted injection. remoteConfig and the daily task use case are
 * both kept here and also passed on to RateViewModel.
 */
class TestResultViewModel @AssistedInject constructor(
    @Assisted private val id: String,
    private val getUserResultUseCase: GetUserResultUseCase,
    private val getInsightsUseCase: GetResultsUseCase,
    private val pathProvider: PathProvider,
    private val meltabexAnalyticsHelper: PlacementAnalytics,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase,
    private val checkIsAuthorizedUseCase: IsLoggedInUseCase,
    private val enableCheckUpReminderUseCase: TestReminderUpdater,
    private val checkupReminderStateUseCase: TestReminderEnabledUseCase,
    private val getNotificationEnabledUseCase: IsNotificationEnabledUseCase,
    private val openNotificationSettingsUseCase: OpenNotificationSettingsUseCase,
    private val getPossibleTestResultsUseCase: GetPossibleTestResultsUseCase,
    private val remoteConfig: RemoteConfig,
    rateAppUseCase: RateAppUseCase,
    appPreferences: AppPreferences,
    rateAnalyticsHelper: RateAppAnalytics,
    needRateAppUseCase: IsNeedRateAppUseCase,
) : RateViewModel(
    rateAppUseCase,
    appPreferences,
    rateAnalyticsHelper,
    needRateAppUseCase,
    remoteConfig,
    notifyDailyTaskCompletedUseCase
) {

    /**
     * Stays empty until loadInsights finds at least one result and the insight lookup succeeds.
     */
    val insightsStateFlow = MutableStateFlow<List<InsightPreviewItem>>(emptyList())

    /**
     * The JvmName annotations give Java callers getters named after the flows; this one holds
     * EMPTY until init has loaded the container.
     */
    @get:JvmName("resultStateFlow") val resultState = MutableStateFlow(TestWithResultsContainer.EMPTY)
    @get:JvmName("monthlyResultsFlow") val monthlyResultsState = MutableStateFlow<List<ResultItem>>(emptyList())
    private val reminderStatus = MutableStateFlow<Boolean?>(null)
    private val reminderEnabled = MutableStateFlow<Boolean>(false)
    /**
     * Emits true only when notifications are enabled and the reminder status is true. A null
     * status, meaning not loaded yet or a failed lookup, counts as false.
     */
    @get:JvmName("reminderStatusFlow") val reminderStatusData =
        combine(reminderEnabled, reminderStatus) { reminderEnabled, reminderStatus ->
            Logger.log("Notification: $reminderEnabled, reminder: $reminderStatus")
            reminderEnabled && reminderStatus != null && reminderStatus
        }

    /**
     * A plain field rather than a flow, so readers see only what was set at the time they ask. It
     * is set only in init and only for resultable tests.
     */
    private var results = emptyList<ResultItem>()

    @insights.presentation.results.AssistedFactory
    interface AssistedFactory {
        fun create(testId: String): TestResultViewModel
    }

    companion object {
        private const val MIN_HISTORY_MONTHS = 8

        /**
         * Ignores modelClass and always builds the assisted instance. The unchecked cast means a
         * request for some other class fails only where the result is used.
         */
        fun createFactory(
            assistedFactory: AssistedFactory,
            id: String,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(id) as T
                }
            }
        }
    }

    /**
     * If a use case fails, its getOrDefault fallback is stored instead of throwing, so the later
     * steps still run.
     */
    init {
        viewModelScope.launch {
            monthlyResultsState.value =
                getPossibleTestResultsUseCase(id).first().getOrDefault(emptyList())
            val container = getUserResultUseCase(id).getOrDefault(TestWithResultsContainer.EMPTY)
            resultState.value = container
            // Only load history for resultable tests
            if (container.test.isResultable) {
                results = buildMonthlyHistory()
                checkReminderStatus()
            }
            loadInsights()
        }
    }

    /**
     * Renders the test's content with MarkdownFormatter, resolving images against the images path.
     */
    fun getFormattedDate(): String {
        return MarkdownFormatter.format(pathProvider.imagesPath, resultState.value.test.content)
    }

    fun getResultState() = resultState

    val testId: String get() = id

    /** The monthly history the check-up chart draws. */
    val checkupState: List<ResultItem> get() = results

    /** The test's achievement image (its card image, TestMapper). */
    val achievement: String get() = resultState.value.test.img

    fun onMeltabexClick() = logTestResultView()

    fun getResultId() = id

    fun getReminderEnabledState() = reminderEnabled

    fun getReminderStatusData() = reminderStatusData

    fun getMonthlyResultsState() = monthlyResultsState

    fun getResults() = results

    /**
     * Returns one month after the date of the last result. It returns null when there are no
     * results, the last result has no date, or a conversion yields null. java.time clamps the day,
     * so the 31st becomes the next month's last day.
     */
    private fun getNextTestDate(): Date? {
        val lastResult = resultState.value.results.lastOrNull() ?: return null
        val lastDate = lastResult.date ?: return null
        val localDate = lastDate.toLocalDate() ?: return null
        val nextDate = localDate.plusMonths(1) ?: return null
        return nextDate.toDate()
    }

    /**
     * Builds one slot per calendar month, ending at the current month. With the oldest result 3
     * months ago, 3 is below 8, so 7 is used and there are 8 slots (0..7). With the oldest 10
     * months ago there are 11 slots. If no result has a date, the oldest date is today, which also
     * gives 8 slots. Each slot takes the first result in the same year and month, or an EMPTY item
     * dated that month.
     */
    private fun buildMonthlyHistory(): List<ResultItem> {
        val actual = resultState.value.results
        if (actual.isEmpty()) return emptyList()
        val oldestDate = actual.mapNotNull { it.date }.minOrNull()?.toLocalDate() ?: LocalDate.now()
        val monthsSinceOldest = Period.between(oldestDate, LocalDate.now()).toTotalMonths().toInt()
            .let { if (it < MIN_HISTORY_MONTHS) MIN_HISTORY_MONTHS - 1 else it }
        val now = LocalDateTime.now()
        val start = now.minusMonths(monthsSinceOldest.toLong())
        return (0..monthsSinceOldest).map { start.plusMonths(it.toLong()) }.map { month ->
            actual.firstOrNull {
                val d = it.date?.toLocalDate()
                d?.year == month.year && d.monthValue == month.monthValue
            } ?: ResultItem.EMPTY.copy(date = month.toDate())
        }
    }

    /**
     * A failed notification check counts as disabled, and a failed reminder lookup leaves the
     * status null.
     */
    private suspend fun checkReminderStatus() {
        reminderEnabled.value = getNotificationEnabledUseCase("Reminders").getOrDefault(false)
        reminderStatus.value = checkupReminderStateUseCase(id).getOrDefault(null)
    }

    /**
     * With no results the flow keeps its previous value.
     */
    private suspend fun loadInsights() {
        val list = resultState.value.results
        if (list.isNotEmpty()) {
            // A check-up's results run oldest first, so its insights come from the last result, as
            // the next test date does; another test's first result is its main one.
            val lastResultInsightIds = (if (resultState.value.test.isCheckUp) list.last() else list.first()).insights
            insightsStateFlow.value =
                getInsightsUseCase(lastResultInsightIds).getOrDefault(emptyList())
        }
    }

    /**
     * A failed login check counts as not authorized.
     */
    suspend fun isNotAuthorized(): Boolean{
        return !checkIsAuthorizedUseCase(Unit).getOrDefault(false)
    }

    fun logTestResultView() {
        meltabexAnalyticsHelper.trackPlacement(MeltabexPlacement.TEST_RESULT)
    }

    /**
     * When notifications are off, this only opens the settings and returns without rechecking, so
     * the status changes only on a later check. When notifications are on but no next test date
     * can be found, nothing is updated. Otherwise the reminder is set for that date and the status
     * is read again.
     */
    fun onReminderClick(enable: Boolean) {
        viewModelScope.launch {
            if (!reminderEnabled.value) {
                openNotificationSettingsUseCase("Reminders")
                return@launch
            } else {
                val date = getNextTestDate() ?: return@launch
                enableCheckUpReminderUseCase(TestReminderUpdater.Param(id, enable, date))
            }
            checkReminderStatus()
        }
    }

    /**
     * Reloads only the insights, using whatever result container is stored now.
     */
    fun refreshData() {
        viewModelScope.launch {
            loadInsights()
        }
    }
}
