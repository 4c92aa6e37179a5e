/*
 * Seeds a local database from bundled assets, then serves test data through the LocalDataSource
 * interface. loadData parses two JSON assets and turns each parsed test into rows collected in
 * flat lists. It writes all of them with one TestDao call, then copies image folders from the
 * assets to paths given by PathProvider. The other overrides delegate to TestDao, sometimes
 * adapting its flows, except the recommended test, which is kept in RecommendedTestDataStore.
 */
package recommendation.data

import android.content.Context
import assets.readAsset
import com.jalnenex.breeze.insightscore.Category
import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo
import com.jalnenex.breeze.testsdata.entity.pojo.InsightPogo
import com.jalnenex.breeze.testsdata.entity.pojo.TestPojo
import com.jalnenex.breeze.testsdata.entity.pojo.markdown
import app.common.empty
import app.tests.dao.TestDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.tests.mapping.TestMapper
import markdown.MarkdownUtils
import recommendation.RecommendedTest
import resources.safeCopyFromAssets
import storage.PathProvider
import app.testdata.AnswerDbo
import app.testdata.BenefitDbo
import app.testdata.InsightDbo
import app.testdata.InsightResultDbo
import app.testdata.InsightWithResult
import app.testdata.QuestionDbo
import app.testdata.ResultDbo
import app.testdata.TestWithBenefits
import app.testdata.TestWithQuestions
import app.testdata.TestWithResults
import app.testdata.UserTestResultCrossRef

internal class LocalTestsDataSource(
    private val context: Context,
    private val pathProvider: PathProvider,
    private val testsDao: TestDao,
    private val recommendedTestDataStore: RecommendedTestDataStore
) : LocalDataSource {

    override suspend fun loadData() {
        // Lenient parsing accepts relaxed JSON syntax, such as unquoted strings, in the asset.
        val insightsJson = Json { isLenient = true }
        val insights = insightsJson
            .decodeFromString<List<InsightPogo>>(
                context.readAsset("test-insights/recommendations.json")
            )
            .map { TestMapper.toInsightData(it) }

        // Rows for every test are gathered here first, so the database is written once after all
        // parsing succeeds.
        val tests = mutableListOf<TestDbo>()
        val questions = mutableListOf<QuestionDbo>()
        val answers = mutableListOf<AnswerDbo>()
        val benefits = mutableListOf<BenefitDbo>()
        val results = mutableListOf<ResultDbo>()

        val json = Json { isLenient = true }
        val testPogos = json.decodeFromString<Array<TestPojo>>(
            context.readAsset("data/tests.json")
        )

        testPogos.forEach { test ->
            val intro = if (test.chapters.isEmpty()) {
                String.empty()
            } else {
                test.chapters.first().description
            }

            // Every test is stored with SINGLE choice mode, while the scoring mode is derived from
            // the test name.
            val testDbo = TestMapper.toTestDbo(
                test = test,
                id = test.id,
                intro = intro,
                category = test.categoryId,
                checkup = test.isCheckup(),
                choiceMode = TestDbo.ChoiceMode.SINGLE,
                scoringMode = MarkdownUtils.toScoringMode(test.name)
            )
            tests.add(testDbo)
            test.chapteredQuestions
                .flatMap { it.questions }
                .forEach { question ->
                    val questionDbo = TestMapper.toQuestionData(question, test.id)
                    questions.add(questionDbo)

                    // Each answer's index is its position in the question's list, and
                    // questionDbo.id links the answers to their question.
                    val answersList = question.answers.mapIndexed { index, answer ->
                        TestMapper.toAnswerData(answer, index, questionDbo.id)
                    }
                    answers.addAll(answersList)
                }
            // Each line of the benefits text becomes one benefit, with its line index passed to
            // toBenefitId; "a\nb" gives benefits 0 and 1, and an empty string still gives one
            // empty benefit.
            test.benefits.split("\n").forEachIndexed { index, benefit ->
                val benefitDbo = BenefitDbo(
                    benefitImg = MarkdownUtils.toBenefitId(test.name, index),
                    benefit = benefit,
                    testId = test.id,
                )
                benefits.add(benefitDbo)
            }

            // Tests without chapters keep their results with empty markdown, while chaptered tests
            // get per-chapter titles and cleaned markdown.
            if (test.chapters.isEmpty()) {
                results.addAll(test.results.map {
                    TestMapper.toResultData(
                        result = it,
                        testId = test.id,
                        testName = test.name,
                        markdown = String.empty(),
                        resultImages = test.recommendations
                    )
                })
            } else {
                // This branch runs only when there is at least one chapter, so the division in
                // mapResultsByChapter never divides by zero.
                results.addAll(mapResultsByChapter(test))
            }
        }

        // The asset copies below run only after this save returns, so a parse or save exception
        // leaves no files copied.
        testsDao.saveAllTests(answers, questions, results, benefits, tests, insights)

        context.safeCopyFromAssets("test-images", pathProvider.imagesPath)
        context.safeCopyFromAssets("test-benefits", pathProvider.benefitsPath)
        context.safeCopyFromAssets("test-results", pathProvider.resultsPath)
        context.safeCopyFromAssets("test-achievements", pathProvider.achievementsPath)
        // Insight images go to the same imagesPath folder as the test images.
        context.safeCopyFromAssets("test-insights/images", pathProvider.imagesPath)
    }

    /**
     * Worked example: 7 results over 3 chapters gives a group size of 2, so three groups form and
     * result 7 is dropped. With fewer results than chapters the size is raised to 1, and groups
     * beyond the chapter count are dropped.
     */
    private fun mapResultsByChapter(test: TestPojo): List<ResultDbo> {
        // Results are split into equal groups, one per chapter; a trailing partial group is dropped.
        val chapterSize = (test.results.size / test.chapters.size).coerceAtLeast(1)
        return test.results.windowed(chapterSize, chapterSize).take(test.chapters.size).mapIndexed { index, pojos ->
            val title = test.chapters[index].title
            pojos.map {
                // Keeps the text after the first "\n# " heading marker, so "intro\n# Tips" becomes
                // "Tips"; without the marker the whole markdown is kept.
                val markdown = it.markdown.substringAfter("\n# ")
                val result = TestMapper.toResultData(
                    result = it,
                    testId = test.id,
                    testName = test.name,
                    markdown = MarkdownUtils.cleanMarkdown(markdown),
                    resultImages = test.recommendations
                )
                // All results in one group get their chapter's title in place of the title set by
                // the mapper.
                result.copy(title = title)
            }
        }.flatten()
    }

    private fun TestPojo.isCheckup(): Boolean {
        // A test counts as a checkup only when its category id equals the CHECKUP category id.
        return this.categoryId == Category.CHECKUP.id
    }

    override suspend fun getAchievementsByIds(ids: List<String>): List<InsightWithResult> =
        testsDao.findResultsByIds(ids)

    override suspend fun getInsight(id: String): InsightDbo {
        return testsDao.findTest(id)
    }

    override suspend fun getTestResults(testId: String): List<ResultDbo> {
        return testsDao.findQuestions(testId)
    }

    override fun getMainTests(): Flow<List<TestWithResults>> {
        // A null list from the DAO becomes an empty list, so collectors never see null.
        return testsDao.observeResults().map { list -> list ?: emptyList() }
    }

    override fun getCheckUpTests(): Flow<List<TestWithResults>> {
        return testsDao.observeSummaries().map { list -> list ?: emptyList() }
    }

    override suspend fun saveRecommendedTest(recommendedTest: RecommendedTest) {
        // The recommendation is stored in the separate data store rather than the database, and
        // observeRecommendedTest reads it back as a flow.
        recommendedTestDataStore.persistRecommendation(recommendedTest)
    }

    override suspend fun getTest(testId: String): TestWithResults? {
        return testsDao.getResult(testId)
    }

    override suspend fun getTestsByCategory(category: String): List<TestWithResults> {
        return testsDao.findResults(category)
    }

    override suspend fun getTestBenefits(id: String): List<UserTestResultCrossRef> {
        return testsDao.loadUserResults(id)
    }

    override fun observeResults(testId: String): Flow<List<ResultDbo>?> {
        // Unlike the test-list flows, null values pass through here unchanged.
        return testsDao.observeQuestions(testId).map { it }
    }

    override suspend fun saveBenefits(
        id: String,
        createNew: Boolean,
        benefits: List<UserTestResultCrossRef>
    ) {
        testsDao.saveUserResultsFor(id, createNew, benefits)
    }

    override suspend fun setTestChecked(testId: String, onLastPage: Boolean) {
        // Marking a test saves an InsightResultDbo that carries the test id and the onLastPage
        // flag.
        testsDao.saveTest(InsightResultDbo(testId, onLastPage))
    }

    override suspend fun observeRecommendedTest(): Flow<RecommendedTest?> {
        return recommendedTestDataStore.getStoredRecommendation()
    }

    override suspend fun getTestDetails(testId: String): TestWithBenefits? {
        return testsDao.getTestStats(testId)
    }

    override suspend fun getTestProgress(testId: String): TestWithQuestions? {
        return testsDao.getTestProgress(testId)
    }
}
