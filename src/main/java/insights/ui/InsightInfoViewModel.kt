/*
 * Loads one insight by id when the view model is created and then fills the recommendation state.
 * The recommendations are insights, not yet shown, that are linked to the user's first result for
 * the test. When none remain, it fetches suggested tests instead, and it also logs an analytics
 * event about the opened page. The three state flows are the only state the UI reads. Assisted
 * injection supplies the insight id, test id and source, and provideFactory wraps this for
 * ViewModelProvider.
 */
package insights.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.offer.OfferTracker
import app.common.empty
import app.insight.model.InsightItem
import app.insight.model.InsightPreviewItem
import app.insight.model.TestWithResultsContainer
import app.result.getOrDefault
import dagger.assisted.Assisted
import insights.ui.AssistedFactory
import dagger.assisted.AssistedInject
import insights.usecase.GetResultsUseCase
import insights.usecase.GetTestDetailUseCase
import insights.usecase.GetTestsForCategoryUseCase
import insights.usecase.GetUserResultUseCase
import insights.usecase.SaveInsightShowUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pass.params.PassParam

class InsightInfoViewModel @AssistedInject constructor(
    @Assisted("insightId") private val insightId: String,
    @Assisted("testId") val testId: String,
    @Assisted("source") private val source: String,
    private val getInsightInfoUseCase: GetTestDetailUseCase,
    private val getInsightsUseCase: GetResultsUseCase,
    private val getUserResultUseCase: GetUserResultUseCase,
    private val saveInsightShowUseCase: SaveInsightShowUseCase,
    private val getInsightSuggestedTestUseCase: GetTestsForCategoryUseCase,
    private val analyticsHelper: OfferTracker
) : ViewModel() {

    val insightInfo = MutableStateFlow(InsightItem.EMPTY)
    val recommendations: MutableStateFlow<List<InsightPreviewItem>> =
        MutableStateFlow(listOf())
    val suggestedTests: MutableStateFlow<List<TestWithResultsContainer>> =
        MutableStateFlow(listOf())

    init {
        viewModelScope.launch {
            // A failed fetch leaves EMPTY. This must finish before logging, because the log reads
            // this value's markdowns.
            insightInfo.value = getInsightInfoUseCase.invoke(insightId).getOrDefault(InsightItem.EMPTY)
            // This launches its own coroutine and returns at once, so the event below can be
            // logged before recommendations arrive.
            loadRecommendations()
            logInsightPageOpenEvent()
        }
    }

    private suspend fun logInsightPageOpenEvent() {
        val userResult = getUserResultUseCase(testId).getOrDefault(TestWithResultsContainer.EMPTY)
        // This shadows the constructor testId. The logged id comes from the fetched result, or
        // from EMPTY's test if that fetch fails.
        val testId = userResult.test.id
        val result = userResult.results.firstOrNull()?.title ?: String.empty()
        val insightTitleRaw = insightInfo.value.markdowns.firstOrNull()?.rawValue

        // Every '#' is removed, not only leading ones. For example, "## Sleep tips " becomes
        // "Sleep tips".
        val insightTitle = insightTitleRaw?.replace("#", "")?.trim() ?: String.empty()

        analyticsHelper.logTestResult(testId, result, insightTitle, source)
    }

    fun loadRecommendations() {
        viewModelScope.launch {
            // This records the current insight as shown (flag true) before the insight list below
            // is read.
            saveInsightShowUseCase(PassParam(insightId, true))
            val userResult = getUserResultUseCase(testId).getOrDefault(TestWithResultsContainer.EMPTY)
            // Only the first result's insights are used. With no results, recommendations keep
            // their previous value.
            if (userResult.results.isNotEmpty()) {
                val insightIds = userResult.results.first().insights

                // Insights already shown are dropped, and a failed fetch yields an empty list.
                getInsightsUseCase(insightIds).getOrDefault(listOf()).filter { !it.wasShown }
                    .let {
                        recommendations.value = it
                    }
            }

            // Without unseen insights, suggest other tests instead
            if (recommendations.value.isEmpty()) {
                // A failed lookup stores an empty list, replacing any earlier suggestions.
                getInsightSuggestedTestUseCase(testId).getOrDefault(listOf()).let {
                    suggestedTests.value = it
                }
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("insightId") insightId: String,
            @Assisted("testId") testId: String,
            @Assisted("source") source: String
        ): InsightInfoViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            insightId: String,
            testId: String,
            source: String
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * The cast is unchecked: whatever class is requested, an InsightInfoViewModel is
                 * returned.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(
                        insightId,
                        testId,
                        source
                    ) as T
                }
            }
        }
    }
}
