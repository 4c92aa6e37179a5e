/*
 * Checks the scorer of each ScoringMode against results saved straight through the fixture's DAO
 * and read back through GetTestsUseCase. results stores the possible outcomes of a test. score
 * builds a scorer with ScorerFactory, gives it one answer per question, and returns the values of
 * the chosen results. Answers are keyed by question index in the order given, so the position of
 * each score matters to the modes that group answers.
 */
package quiz.calculator

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.courses.TestsRepositoryFixture
import app.insight.model.AnswerItem
import app.testdata.ResultDbo
import com.jalnenex.breeze.insightscore.ScoringMode
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each scorer's rule, on results stored in the tests database and read as the quiz reads them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScorerRulesTest {

    private val fixture = TestsRepositoryFixture(ApplicationProvider.getApplicationContext())

    /**
     * Stores results (title to value) of test [testId] so that they load in the order given.
     */
    private fun results(testId: String, vararg results: Pair<String, String>) = runBlocking {
        // Ids count down from 99: results("sum", Low, High) saves sum_99 and then sum_98. Apart
        // from the id and test id, only the title and value fields are filled.
        fixture.dao.saveQuestions(results.mapIndexed { i, (title, value) ->
            ResultDbo("${testId}_${99 - i}", testId, title, "", "", value, "", "", emptyList())
        })
    }

    private fun score(mode: ScoringMode, testId: String, vararg scores: String): List<String> = runBlocking {
        // coroutineScope returns only after every child launched in it has finished, so any
        // loading the scorer starts in this scope is done before calculate runs.
        val scorer = coroutineScope { ScorerFactory.create(mode, testId, this, GetTestsUseCase(fixture.repository)) }
        // Question i gets one answer with id "a$i" that carries the given score.
        scorer.calculate(scores.mapIndexed { i, score -> i to listOf(AnswerItem("a$i", "", score)) }.toMap())
            .map { it.value }
    }

    @Test
    fun sumPicksTheRangeHoldingTheTotal() {
        results("sum", "Low" to "0..2", "High" to "3..8")
        // 2 + 1 + 0 = 3 falls in 3..8. In the next line "x" adds nothing, so 1 + 1 = 2 falls in
        // 0..2.
        assertEquals(listOf("3..8"), score(ScoringMode.SUM, "sum", "2", "1", "0"))
        assertEquals(listOf("0..2"), score(ScoringMode.SUM, "sum", "1", "x", "1"))
    }

    @Test
    fun letterMajorityPicksTheTopLetterOrTheTieResult() {
        results("abc", "A" to "A", "B" to "B", "C" to "C", "Mixed" to "Undefined", "AC" to "A=C>B")
        // Two Cs beat one A. With A and C tied above B, the result whose value is A=C>B is chosen,
        // and a three-way tie gives Undefined.
        assertEquals(listOf("C"), score(ScoringMode.ATTACHEMENT_STYLE_TEST, "abc", "C", "C", "A"))
        assertEquals(listOf("A=C>B"), score(ScoringMode.ATTACHEMENT_STYLE_TEST, "abc", "A", "C"))
        assertEquals(listOf("Undefined"), score(ScoringMode.ATTACHEMENT_STYLE_TEST, "abc", "A", "B", "C"))
    }

    @Test
    fun mostFrequentAnswerPicksItsResult() {
        results("most", "Red" to "r", "Blue" to "b")
        // b is answered twice and r once.
        assertEquals(listOf("b"), score(ScoringMode.MOST, "most", "r", "b", "b"))
    }

    @Test
    fun personalityJoinsTheDominantLetterOfEachPair() {
        results("mbti", "ISTJ" to "ISTJ", "ENFP" to "ENFP")
        assertEquals(listOf("ENFP"), score(ScoringMode.PERSONALITY_TEST, "mbti", "E", "E", "I", "N", "F", "P"))
    }

    @Test
    fun temperamentSplitsTheTwoTotalsAtTwelveUnlessTheLieScoreIsHigh() {
        results("temp", *arrayOf("PHLEGMATIC", "MELANCHOLIC", "SANGUINE", "CHOLERIC", "UNDEFINED").map { it to it }
            .toTypedArray())
        // Twelve ones at these positions must score SANGUINE. Five ones at the positions below
        // give UNDEFINED instead, the outcome the test name ties to a high lie score.
        val sanguine = Array(57) { if (it in setOf(0, 2, 4, 7, 9, 12, 14, 16, 19, 21, 24, 26)) "1" else "0" }
        assertEquals(listOf("SANGUINE"), score(ScoringMode.TEMPERAMENT_TEST, "temp", *sanguine))
        val insincere = Array(57) { if (it in setOf(5, 11, 17, 23, 29)) "1" else "0" }
        assertEquals(listOf("UNDEFINED"), score(ScoringMode.TEMPERAMENT_TEST, "temp", *insincere))
    }

    @Test
    fun careerPicksTheCategoryWithTheHighestSum() {
        results("riasec", "Realistic" to "Realistic", "Social" to "Social")
        // Of the 99 answers, only 48..50 are ones.
        assertEquals(listOf("Social"), score(ScoringMode.CAREER_TEST, "riasec", *Array(99) { if (it in 48..50) "1" else "0" }))
    }

    @Test
    fun masculineFeminineScalesTheDifferenceOfTheMeans() {
        results("gender", "Masculine" to "-10..-0.01", "Androgynous" to "0..0", "Feminine" to "0.01..10")
        // Every third answer (indices 1, 4, 7, …) scores 2 and the rest score 1, which lands in
        // the positive range. With all ones the difference is zero, giving 0..0.
        assertEquals(listOf("0.01..10"), score(ScoringMode.MASCULINE_FEMININE_TEST, "gender", *Array(60) { if (it % 3 == 1) "2" else "1" }))
        assertEquals(listOf("0..0"), score(ScoringMode.MASCULINE_FEMININE_TEST, "gender", *Array(60) { "1" }))
    }

    @Test
    fun groupScoresEachSegmentAgainstItsOwnRanges() {
        results("seg", "Anxiety" to "0..1", "Anxiety" to "2..4", "Mood" to "0..1", "Mood" to "2..4")
        // Read as two segments of two answers each: 1 + 2 = 3 lies in Anxiety's 2..4, and 0 + 1 =
        // 1 lies in Mood's 0..1.
        assertEquals(listOf("2..4", "0..1"), score(ScoringMode.GROUP, "seg", "1", "2", "0", "1"))
    }

    @Test
    fun maxGroupPicksTheResultOfTheSegmentWithTheHighestSum() {
        results("pair", "Giver" to "g", "Taker" to "t")
        // The pairs sum to 0 + 1 = 1 and 2 + 2 = 4, so the second segment's result, t, wins.
        assertEquals(listOf("t"), score(ScoringMode.MAX_GROUP, "pair", "0", "1", "2", "2"))
    }
}
