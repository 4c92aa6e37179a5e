/*
 * Turns records from the local data source into the app's test, insight, question and result
 * models, and passes saves, state changes and cache clearing back to it. Image, results and
 * benefits paths come from the path provider, and test containers also read the app preferences.
 * Flows from the data source are mapped again on each emission. Report events are sent through the
 * remote submission repository, while everything else stays local.
 */
package app.courses

import app.common.unsetIndex
import app.insight.model.InsightItem
import app.insight.model.InsightPreviewItem
import app.insight.model.QuestionWithAnswersContainer
import app.insight.model.ResultItem
import app.insight.model.TestInfo
import app.insight.model.TestWithQuestions
import app.insight.model.TestWithResultsContainer
import app.preferences.AppPreferences
import app.results.RecommendedTest
import app.results.ReportEvent
import app.storage.PathProvider
import app.testdata.UserTestResultCrossRef
import app.tests.mapping.TestMapper.toAnswer
import app.tests.mapping.TestMapper.toBenefit
import app.tests.mapping.TestMapper.toInsight
import app.tests.mapping.TestMapper.toInsightSummary
import app.tests.mapping.TestMapper.toQuestion
import app.tests.mapping.TestMapper.toResult
import app.tests.mapping.TestMapper.toTestItem
import app.tests.mapping.TestMapper.toTestWithResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import recommendation.data.LocalDataSource
import recommendation.data.TestSubmissionRepository
import java.util.Date

/**
 * Keeps no state of its own beyond these four collaborators, so every call reads or writes through
 * them.
 */
class DefaultTestsRepository internal constructor(
    private val dataSource: LocalDataSource,
    private val remoteDataSource: TestSubmissionRepository,
    private val pathProvider: PathProvider,
    private val appPreferences: AppPreferences
) : ChildhoodTraumaRepository {
    /**
     * Fills the tests database from the bundled test content.
     */
    override suspend fun load() {
        dataSource.loadData()
    }

    override suspend fun clearCache() {
        dataSource.clearCache()
    }

    override suspend fun getInsights(visibleIds: List<String>): List<InsightPreviewItem> {
        return dataSource.getInsights(visibleIds).map {
            // An insight with no attached result counts as not shown, so to the caller a missing
            // result looks the same as an unseen one.
            it.insight.toInsightSummary(it.result?.shown ?: false, pathProvider.imagesPath)
        }
    }

    override suspend fun getInsight(id: String): InsightItem {
        return dataSource.getInsight(id).toInsight(pathProvider.imagesPath)
    }

    override suspend fun getResults(testId: String): List<ResultItem> {
        return dataSource.getResults(testId).map {
            it.toResult(pathProvider.resultsPath)
        }
    }

    override fun getMainTests(): Flow<List<TestWithResultsContainer>> {
        // Main tests get an empty user-result list, so no per-user history is attached to them,
        // unlike check-up tests.
        return dataSource.getMainTests().map { it.map { test -> test.toTestWithResults(appPreferences, pathProvider, emptyList()) } }
    }

    override fun getCheckUpTests(): Flow<List<TestWithResultsContainer>> {
        return dataSource.getCheckUpTests().map {
            it.map { test ->
                val userResults = dataSource.getUserTestResults(test.test.id)
                test.toTestWithResults(
                    appPreferences,
                    pathProvider,
                    userResults,
                )
            }
        }
    }

    override suspend fun saveResult(result: RecommendedTest) {
        dataSource.saveResult(result)
    }

    override suspend fun getSuggestedTests(testId: String): List<TestWithResultsContainer> {
        // Only tests without any results are suggested
        return dataSource.getSuggestedTests(testId)
            .filter { it.results.isEmpty() }
            .map { it.toTestWithResults(appPreferences, pathProvider, emptyList()) }
    }

    override fun getPossibleTestsResults(id: String): Flow<List<ResultItem>> {
        return dataSource.getPossibleTestsResults(id).map {
            it.map { result ->
                result.toResult(pathProvider.resultsPath)
            }
        }
    }

    override suspend fun saveUserResults(testId: String, completed: Boolean, recommendedResults: List<ResultItem>) {
        // Each recommended result becomes one cross-reference row. Completed runs are stamped with
        // the current time, and unfinished ones with the epoch, Date(0).
        val userResults = recommendedResults.map {
            UserTestResultCrossRef(
                testId = testId,
                resultId = it.id,
                date = if (completed) Date() else Date(0),
                resultIndex = it.resultIndex,
                )
        }
        // The completed flag is passed on with the rows, and the data source decides how it
        // applies them.
        dataSource.saveUserResults(testId, completed, userResults)
    }

    override suspend fun updateTestState(comparisonTestId: String, completed: Boolean) {
        dataSource.updateTestState(comparisonTestId, completed)
    }

    override suspend fun observeResults(): Flow<RecommendedTest> {
        return dataSource.observeResults()
    }

    override suspend fun getTestInfo(testId: String): TestInfo {
        // The question count comes from the stored questionsNumber converted to Int, not from
        // counting loaded questions.
        val channelTest = dataSource.getTestInfo(testId)
        return TestInfo(
            test = channelTest.test.toTestItem(
                imgPath = pathProvider.imagesPath,
                benefits = channelTest.benefits.map { it.toBenefit(pathProvider.benefitsPath) }
            ),
            questionsCount = channelTest.test.questionsNumber.toInt()
        )
    }

    override suspend fun getTestWithQuestions(testId: String): TestWithQuestions {
        val testWithQuestion = dataSource.getTestWithQuestions(testId)
        // This mapped test's id is reused for every question below, so all questions are tied to
        // the id that the item mapping yields.
        val test = testWithQuestion.testDbo.toTestItem(pathProvider.imagesPath)

        return TestWithQuestions(
            test = test,
            questions = testWithQuestion.questions.map {
                QuestionWithAnswersContainer(
                    question = it.questionDbo.toQuestion(test.id),
                    answers = it.answers.map { q ->
                        q.toAnswer()
                    }
                )
            }
        )
    }

    override suspend fun uploadTest(reportEvent: ReportEvent) {
        // The report goes to the form service field by field, in the service's order.
        remoteDataSource.saveTest(
            reportEvent.testId,
            reportEvent.appVersion,
            reportEvent.questionNumber,
            reportEvent.title,
            reportEvent.message,
        )
    }

    override suspend fun getUserResult(testId: String): TestWithResultsContainer {
        val channelResultsLogs = dataSource.getTestWithResults(testId)

        // User history is only kept for check-up tests
        val userResults = if (channelResultsLogs.test.isCheckUp) {
            dataSource.getUserTestResults(testId)
        } else {
           emptyList()
        }

        return TestWithResultsContainer(
            test = channelResultsLogs.test.toTestItem(pathProvider.imagesPath),
            results = channelResultsLogs.results.mapIndexed { index, it ->
                val userResult = userResults.getOrNull(index)
                val date = userResult?.date ?: Date(0)
                val resultIndex = userResult?.resultIndex ?: Int.unsetIndex
                it.toResult(pathProvider.resultsPath, resultIndex, date)
            }
        )
    }


}
