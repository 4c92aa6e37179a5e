/*
 * Declares the tests' local store in two layers: abstract reads and writes over the database rows,
 * then default methods that forward to them under other names. The defaults add only small
 * changes: a null result list becomes empty, a missing recommended test is left out of the stream,
 * and a missing test row throws with the test id as its message. An implementation supplies only
 * the abstract members. Overriding one of the forwarding defaults changes the behaviour of that
 * name alone.
 */
package recommendation.data

import app.testdata.InsightDbo
import app.testdata.InsightWithResult
import app.testdata.ResultDbo
import app.testdata.TestWithBenefits
import app.testdata.TestWithQuestions
import app.testdata.TestWithResults
import app.testdata.UserTestResultCrossRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import recommendation.RecommendedTest

/**
 * The tests' local store (LocalTestsDataSource: the tests database, the bundled test content and
 * the recommended test). DefaultTestsRepository reads it under the names of the second group.
 */
interface LocalDataSource {
    suspend fun loadData()
    suspend fun getAchievementsByIds(ids: List<String>): List<InsightWithResult>
    suspend fun getInsight(id: String): InsightDbo
    suspend fun getTestResults(testId: String): List<ResultDbo>
    fun getMainTests(): Flow<List<TestWithResults>>
    fun getCheckUpTests(): Flow<List<TestWithResults>>
    suspend fun saveRecommendedTest(recommendedTest: RecommendedTest)
    suspend fun getTest(testId: String): TestWithResults?
    suspend fun getTestsByCategory(category: String): List<TestWithResults>
    suspend fun getTestBenefits(id: String): List<UserTestResultCrossRef>
    fun observeResults(testId: String): Flow<List<ResultDbo>?>
    suspend fun saveBenefits(id: String, createNew: Boolean, benefits: List<UserTestResultCrossRef>)
    suspend fun setTestChecked(testId: String, onLastPage: Boolean)
    suspend fun observeRecommendedTest(): Flow<RecommendedTest?>
    suspend fun getTestDetails(testId: String): TestWithBenefits?
    suspend fun getTestProgress(testId: String): TestWithQuestions?

    /**
     * Nothing is kept outside the database, which loadData fills again at each start.
     */
    suspend fun clearCache() = Unit

    suspend fun getInsights(ids: List<String>): List<InsightWithResult> = getAchievementsByIds(ids)

    suspend fun getResults(testId: String): List<ResultDbo> = getTestResults(testId)

    suspend fun getUserTestResults(testId: String): List<UserTestResultCrossRef> = getTestBenefits(testId)

    suspend fun saveResult(result: RecommendedTest) = saveRecommendedTest(result)

    /**
     * The other tests of the test's category.
     */
    suspend fun getSuggestedTests(testId: String): List<TestWithResults> = getTestsByCategory(testId)

    /**
     * A test with no stored results reads as an empty list, so null arrives as [] and the stream
     * keeps running.
     */
    fun getPossibleTestsResults(id: String): Flow<List<ResultDbo>> = observeResults(id).map { it.orEmpty() }

    /**
     * completed is passed straight on as createNew, so saveUserResults(id, true, list) calls
     * saveBenefits(id, true, list).
     */
    suspend fun saveUserResults(testId: String, completed: Boolean, userResults: List<UserTestResultCrossRef>) =
        saveBenefits(testId, completed, userResults)

    suspend fun updateTestState(id: String, completed: Boolean) = setTestChecked(id, completed)

    /**
     * Null emissions are dropped, so collectors receive nothing until a recommended test has been
     * saved.
     */
    suspend fun observeResults(): Flow<RecommendedTest> = observeRecommendedTest().filterNotNull()

    /**
     * Throws IllegalStateException, with the test id as its message, when no row exists. Callers
     * should only pass ids that are known to be stored.
     */
    suspend fun getTestInfo(testId: String): TestWithBenefits = checkNotNull(getTestDetails(testId)) { testId }

    suspend fun getTestWithQuestions(testId: String): TestWithQuestions =
        checkNotNull(getTestProgress(testId)) { testId }

    suspend fun getTestWithResults(testId: String): TestWithResults = checkNotNull(getTest(testId)) { testId }
}
