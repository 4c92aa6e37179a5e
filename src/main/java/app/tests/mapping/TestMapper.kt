/*
 * Converts test content between three layers: parsed source objects (pojos) become database rows
 * (dbos) through the to...Data and toTestDbo functions, and rows become UI items through
 * toTestItem, toResult, toInsight and related functions. Image fields are built by joining a
 * caller-supplied path prefix to a stored file name, and derived ids and names come from
 * MarkdownHelper. toTestWithResults combines subscription state, a test's stored results and the
 * user's cross-reference rows to pick a status and attach dates and indices. The plain functions
 * at the end expose the extensions as ordinary functions with fixed JVM names.
 */
package app.tests.mapping

import app.achievements.Achievement
import app.insight.model.AnswerItem
import app.insight.model.BenefitItem
import app.insight.model.InsightItem
import app.insight.model.InsightPreviewItem
import app.insight.model.MarkdownItem
import app.insight.model.QuestionItem
import app.insight.model.ResultItem
import app.insight.model.TestItem
import app.insight.model.TestWithResultsContainer
import app.markdown.MarkdownHelper
import app.common.unsetIndex
import app.paths.PathProvider
import app.preferences.AppPreferences
import app.testdata.AnswerDbo
import app.testdata.BenefitDbo
import app.testdata.InsightDbo
import app.testdata.QuestionDbo
import app.testdata.ResultDbo
import app.testdata.TestWithResults
import app.testdata.UserTestResultCrossRef
import com.jalnenex.breeze.insightscore.ChoiceMode
import com.jalnenex.breeze.insightscore.MarkdownType
import com.jalnenex.breeze.insightscore.ScoringMode
import com.jalnenex.breeze.insightscore.TestItemStatus
import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo
import com.jalnenex.breeze.testsdata.entity.pojo.AnswerPojo
import com.jalnenex.breeze.testsdata.entity.pojo.InsightPogo
import com.jalnenex.breeze.testsdata.entity.pojo.Markdown
import com.jalnenex.breeze.testsdata.entity.pojo.QuestionPojo
import com.jalnenex.breeze.testsdata.entity.pojo.ResultPojoNew
import com.jalnenex.breeze.testsdata.entity.pojo.TestPojo
import com.jalnenex.breeze.testsdata.entity.pojo.id
import com.jalnenex.breeze.testsdata.entity.pojo.imageName
import com.jalnenex.breeze.testsdata.entity.pojo.insights
import com.jalnenex.breeze.testsdata.entity.pojo.rangeMap
import com.jalnenex.breeze.testsdata.entity.pojo.shareText
import java.util.Date
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object TestMapper {

    /**
     * Maps the stored choice mode one-to-one onto the insightscore ChoiceMode; because the when is
     * exhaustive, adding a constant to TestDbo.ChoiceMode stops compilation until a branch is
     * added here.
     */
    private fun TestDbo.ChoiceMode.mapChoiceMode(): ChoiceMode {
        return when (this) {
            TestDbo.ChoiceMode.SINGLE -> ChoiceMode.SINGLE
            TestDbo.ChoiceMode.MULTI -> ChoiceMode.MULTI
        }
    }

    /**
     * Same one-to-one mapping for scoring modes; ATTACHEMENT_STYLE becomes ATTACHEMENT_STYLE_TEST,
     * the only pair whose names differ.
     */
    private fun TestDbo.ScoringMode.mapScoringMode(): ScoringMode {
        return when (this) {
            TestDbo.ScoringMode.SUM -> ScoringMode.SUM
            TestDbo.ScoringMode.GROUP -> ScoringMode.GROUP
            TestDbo.ScoringMode.MAX_GROUP -> ScoringMode.MAX_GROUP
            TestDbo.ScoringMode.MOST -> ScoringMode.MOST
            TestDbo.ScoringMode.PERSONALITY_TEST -> ScoringMode.PERSONALITY_TEST
            TestDbo.ScoringMode.TEMPERAMENT_TEST -> ScoringMode.TEMPERAMENT_TEST
            TestDbo.ScoringMode.CAREER_TEST -> ScoringMode.CAREER_TEST
            TestDbo.ScoringMode.MASCULINE_FEMININE_TEST -> ScoringMode.MASCULINE_FEMININE_TEST
            TestDbo.ScoringMode.ATTACHEMENT_STYLE -> ScoringMode.ATTACHEMENT_STYLE_TEST
        }
    }

    /**
     * A card has a result only when status is PASSED, so OPEN and LOCKED tests both show without
     * one; the image comes from the card image directory and the test name, not from the test's
     * img field.
     */
    fun TestItem.toTestCard(pathProvider: PathProvider): Achievement {
        val hasResult = status == TestItemStatus.PASSED
        val testImage = MarkdownHelper.imagePath(pathProvider.testCardImagePath, name)
        return Achievement(
            test = this, img = testImage, hasResult = hasResult
        )
    }

    /**
     * time and totalQuestions are stored as strings via toString, and the id is taken from the
     * pojo.
     */
    fun TestPojo.toTestDbo(
        img: String,
        resultDescription: String,
        category: String,
        isCheckUp: Boolean,
        choiceMode: TestDbo.ChoiceMode,
        scoringMode: TestDbo.ScoringMode
    ): TestDbo {
        return TestDbo(
            id = id,
            name = name,
            time = time.toString(),
            img = img,
            descriptionShort = shortenedDescription,
            descriptionFull = fullDescription,
            resultDescription = resultDescription,
            choiceMode = choiceMode,
            scoringMode = scoringMode,
            questionsNumber = totalQuestions.toString(),
            category = category,
            isCheckUp = isCheckUp
        )
    }

    fun AnswerDbo.toAnswer(): AnswerItem {
        return AnswerItem(
            id = id, answer = answer, score = score
        )
    }

    /**
     * The image path is prefix plus file name with no separator inserted, so benefitImgPath must
     * already end with one if it is needed; the same holds for every imgPath prefix below.
     */
    fun BenefitDbo.toBenefit(benefitImgPath: String): BenefitItem {
        return BenefitItem(
            benefit = benefit,
            img = benefitImgPath + benefitImg,
        )
    }

    /**
     * Each stored markdown entry's type string goes through MarkdownType.fromValue, keeping entry
     * order.
     */
    fun InsightDbo.toInsight(imgPath: String): InsightItem {
        return InsightItem(
            id = id,
            mainImageName = imgPath + mainImageName,
            tags = tags,
            markdowns = markdown.map { MarkdownItem(MarkdownType.fromValue(it.type), it.value) },
        )
    }

    /**
     * The description becomes the preview's text, and wasShown comes from the caller rather than
     * from the stored row.
     */
    fun InsightDbo.toInsightSummary(
        wasShown: Boolean,
        imgPath: String
    ): InsightPreviewItem {
        return InsightPreviewItem(
            id = id,
            previewImageName = imgPath + previewImageName,
            title = title,
            text = description,
            wasShown = wasShown,
        )
    }

    fun QuestionDbo.toQuestion(testId: String): QuestionItem {
        return QuestionItem(id = id, testId = testId, question = question)
    }

    /**
     * resultIndex and date default to Int.unsetIndex and Date(0), the epoch, for results with no
     * user record; toTestWithResults passes the same values when a cross-reference row is missing.
     */
    fun ResultDbo.toResult(
        imgPath : String,
        resultIndex: Int = Int.unsetIndex,
        date: Date = Date(0)
    ): ResultItem {
        return ResultItem(
            id = id,
            title = title,
            subtitle = subtitle,
            shareText = shareText,
            description = description,
            value = value,
            image = imgPath + image,
            date = date,
            resultIndex = resultIndex,
            insights = insights
        )
    }

    /**
     * Defaults to LOCKED with no benefits; only img gets the path prefix, and both enums go
     * through the mappers above.
     */
    fun TestDbo.toTestItem(
        imgPath: String,
        status: TestItemStatus = TestItemStatus.LOCKED,
        benefits: List<BenefitItem> = emptyList()
    ): TestItem {
        return TestItem(
            id = id,
            name = name,
            time = time,
            img = imgPath + img,
            questionsNumber = questionsNumber,
            category = category,
            isCheckUp = isCheckUp,
            descriptionShort = descriptionShort,
            descriptionFull = descriptionFull,
            resultDescription = resultDescription,
            status = status,
            choiceMode = choiceMode.mapChoiceMode(),
            scoringMode = scoringMode.mapScoringMode(),
            benefits = benefits
        )
    }

    fun TestWithResults.toTestWithResults(
        appPreferences: AppPreferences,
        pathProvider: PathProvider,
        resultsData: List<UserTestResultCrossRef>,
    ): TestWithResultsContainer {
        // Only a non-empty results list leads to PASSED; resultsData plays no part in choosing the
        // status.
        val hasResults = results.isNotEmpty()
        // Test "t4" is open without a subscription
        val status = when {
            // The t4 branches come first, so its status never depends on isSubscribed. Example: a
            // subscribed user and any other test with one stored result gives PASSED; an
            // unsubscribed user gives LOCKED whatever the results.
            test.id == "t4" && hasResults -> TestItemStatus.PASSED
            test.id == "t4" -> TestItemStatus.OPEN
            appPreferences.isSubscribed && hasResults -> TestItemStatus.PASSED
            appPreferences.isSubscribed -> TestItemStatus.OPEN
            else -> TestItemStatus.LOCKED
        }

        return TestWithResultsContainer(
            test = test.toTestItem(
                imgPath = pathProvider.testImagePath,
                status = status,
            ),
            results = results.mapIndexed { index, resultDbo ->
                val crossRef = resultsData.getOrNull(index)
                // Cross-reference rows are paired with results by list position, so resultsData
                // must be in the same order as results; a shorter resultsData yields the epoch
                // date and unset index for the extra results instead of throwing.
                val date = crossRef?.date ?: Date(0)
                val resultIndex = crossRef?.resultIndex ?: Int.unsetIndex

                resultDbo.toResult(
                    imgPath = pathProvider.resultImagePath,
                    resultIndex = resultIndex,
                    date = date,
                )
            }
        )
    }

    /**
     * The answer id is derived from the question id and the answer's position i, so reordering
     * answers in the source changes their ids.
     */
    fun AnswerPojo.toAnswerData(
        i: Int,
        questionId: String,
    ): AnswerDbo {
        return AnswerDbo(
            id = MarkdownHelper.answerId(questionId, i),
            questionId = questionId,
            answer = this.text,
            score = this.score
        )
    }

    /**
     * Each element of markdown is a map from type key to a JSON object; every key-value pair of
     * every element becomes one Markdown, in iteration order. An absent "_0" member gives an empty
     * string, while a value that is not a JSON object, or a "_0" that is not a primitive, makes
     * the accessor throw.
     */
    fun InsightPogo.toInsightData(): InsightDbo {
        val markdownData = mutableListOf<Markdown>()
        markdown.forEach { markdownObject ->
            markdownObject.map {
                // Each markdown entry keeps its text under the "_0" key
                val data = it.value
                    .jsonObject["_0"]
                    ?.jsonPrimitive?.content ?: ""
                Markdown(it.key, data)
            }.also {
                markdownData.addAll(it)
            }
        }
        // Empty image names fall back to id-based names: for id "i7" with both names empty, the
        // preview becomes "i7_prev.png" and the main image "i7.png". ".png" is always appended, so
        // source names must not already carry it.
        return InsightDbo(
            id = id,
            title = title,
            description = description,
            previewImageName = "${previewImageName.ifEmpty { "${id}_prev" }}.png",
            mainImageName = "${mainImageName.ifEmpty { "$id" }}.png",
            tags = tags,
            markdown = markdownData
        )
    }

    /**
     * The question id is derived from the test id and the question's number.
     */
    fun QuestionPojo.toQuestionData(testId: String): QuestionDbo {
        return QuestionDbo(
            id = MarkdownHelper.questionId(testId, number),
            testId = testId,
            question = text
        )
    }

    fun ResultPojoNew.toResultData(
        testId: String,
        testName: String,
        subtitle: String,
        commonInsights: List<String>
    ): ResultDbo {
        // getValue throws NoSuchElementException when "min" or "max" is missing from rangeMap.
        val min = rangeMap.getValue("min").jsonPrimitive.content
        val max = rangeMap.getValue("max").jsonPrimitive.content
        // This is a string comparison: min "3" and max "7" give "3..7", while both "5" give "5";
        // "5" and "5.0" would count as different.
        val value = if (max != min) "$min..$max" else min
        val imageName = MarkdownHelper.resultImageName(testName, imageName)
        // The title and shareText pass through MarkdownHelper.markdownText, while the description
        // is stored unchanged.
        val shareText = MarkdownHelper.markdownText(shareText)
        // The insights list puts commonInsights before the result's own and keeps duplicates,
        // because list plus list only concatenates.
        return ResultDbo(
            id = id,
            testId = testId,
            title = MarkdownHelper.markdownText(this.title),
            subtitle = subtitle,
            description = description,
            value = value,
            image = imageName,
            shareText = shareText,
            insights = commonInsights + insights,
        )
    }

    /**
     * The forms in which LocalTestsDataSource calls the mappers above.
     */
    @JvmName("testDbo")
    fun toTestDbo(
        test: TestPojo,
        id: String,
        intro: String,
        category: String,
        checkup: Boolean,
        choiceMode: TestDbo.ChoiceMode,
        scoringMode: TestDbo.ScoringMode,
    ): TestDbo = test.toTestDbo("$id.png", intro, category, checkup, choiceMode, scoringMode).copy(id = id)

    @JvmName("questionData")
    fun toQuestionData(question: QuestionPojo, testId: String): QuestionDbo = question.toQuestionData(testId)

    /**
     * index becomes the answer's position, which feeds the answer id.
     */
    @JvmName("answerData")
    fun toAnswerData(answer: AnswerPojo, index: Int, questionId: String): AnswerDbo =
        answer.toAnswerData(index, questionId)

    @JvmName("insightData")
    fun toInsightData(insight: InsightPogo): InsightDbo = insight.toInsightData()

    /**
     * markdown is stored as the result's subtitle, and resultImages becomes the commonInsights
     * list placed before the result's own insights.
     */
    @JvmName("resultData")
    fun toResultData(
        result: ResultPojoNew,
        testId: String,
        testName: String,
        markdown: String,
        resultImages: List<String>,
    ): ResultDbo = result.toResultData(testId, testName, markdown, resultImages)
}
