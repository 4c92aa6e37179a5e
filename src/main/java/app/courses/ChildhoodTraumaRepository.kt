/*
 * Declares the store of tests, results and insights. The first seventeen members are abstract, and
 * every default member after them only forwards its arguments to one of those, so an
 * implementation supplies the abstract group alone. Several defaults share one target, so changing
 * an abstract method changes every name that reaches it.
 */
package app.courses

import app.insight.model.InsightItem
import app.insight.model.InsightPreviewItem
import app.insight.model.ResultItem
import app.insight.model.TestInfo
import app.insight.model.TestWithQuestions
import app.insight.model.TestWithResultsContainer
import app.results.RecommendedTest
import app.results.ReportEvent
import kotlinx.coroutines.flow.Flow

/**
 * The psychological tests, their results and insights, and the recommended test
 * (DefaultTestsRepository). The use cases call it under the names of the second group.
 */
interface ChildhoodTraumaRepository {
    suspend fun load()
    suspend fun clearCache()
    suspend fun getInsights(visibleIds: List<String>): List<InsightPreviewItem>
    suspend fun getInsight(id: String): InsightItem
    suspend fun getResults(testId: String): List<ResultItem>
    /**
     * getMainTests and getCheckUpTests return flows of lists that callers collect, not single
     * suspend results.
     */
    fun getMainTests(): Flow<List<TestWithResultsContainer>>
    fun getCheckUpTests(): Flow<List<TestWithResultsContainer>>
    suspend fun saveResult(result: RecommendedTest)
    suspend fun getSuggestedTests(testId: String): List<TestWithResultsContainer>
    fun getPossibleTestsResults(id: String): Flow<List<ResultItem>>
    /**
     * completed is the flag that saveTestResults passes on as isFull.
     */
    suspend fun saveUserResults(testId: String, completed: Boolean, recommendedResults: List<ResultItem>)
    /**
     * saveInsightShow reaches this with an insight id as comparisonTestId and shown as completed.
     */
    suspend fun updateTestState(comparisonTestId: String, completed: Boolean)
    suspend fun observeResults(): Flow<RecommendedTest>
    suspend fun getTestInfo(testId: String): TestInfo
    suspend fun getTestWithQuestions(testId: String): TestWithQuestions
    suspend fun uploadTest(reportEvent: ReportEvent)
    suspend fun getUserResult(testId: String): TestWithResultsContainer

    suspend fun getInsightPreviews(ids: List<String>): List<InsightPreviewItem> = getInsights(ids)

    suspend fun getTestDetail(id: String): InsightItem = getInsight(id)

    suspend fun getResultItems(testId: String): List<ResultItem> = getResults(testId)

    fun getTestsFlow(): Flow<List<TestWithResultsContainer>> = getMainTests()

    /**
     * Calls getMainTests on every read instead of holding one flow.
     */
    val tests: Flow<List<TestWithResultsContainer>> get() = getMainTests()

    fun observeTests(): Flow<List<TestWithResultsContainer>> = getCheckUpTests()

    suspend fun getTestsForCategory(testId: String): List<TestWithResultsContainer> = getSuggestedTests(testId)

    fun getPossibleResults(id: String): Flow<List<ResultItem>> = getPossibleTestsResults(id)

    suspend fun storeRecommendedTest(recommendedTest: RecommendedTest) = saveResult(recommendedTest)

    /**
     * Returns a Flow from a suspend call, so a coroutine must call it before the flow can be
     * collected.
     */
    suspend fun getStoredRecommendedTest(): Flow<RecommendedTest> = observeResults()

    /**
     * getTestWithResults and getTest both forward to getUserResult with the same id.
     */
    suspend fun getTestWithResults(testId: String): TestWithResultsContainer = getUserResult(testId)

    suspend fun getTest(testId: String): TestWithResultsContainer = getUserResult(testId)

    /**
     * Forwards the event unchanged to uploadTest.
     */
    suspend fun reportError(reportEvent: ReportEvent) = uploadTest(reportEvent)

    suspend fun saveInsightShow(id: String, shown: Boolean) = updateTestState(id, shown)

    suspend fun saveTestResults(testId: String, isFull: Boolean, items: List<ResultItem>) =
        saveUserResults(testId, isFull, items)
}
