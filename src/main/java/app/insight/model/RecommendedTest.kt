package app.insight.model

import app.common.empty
import java.util.Date

/**
 * The test of the day on the tests page: picked by GetRecommendedTestUseCase and kept for the day
 * in RecommendedTestDataStore (which stores title as name, subtitle as time, description as descr,
 * duration as questions and hasInsights as passed).
 */
data class RecommendedTest(
    val id: String,
    val date: Date,
    val title: String,
    val subtitle: String,
    val description: String,
    val duration: String,
    val hasInsights: Boolean,
    val shareText: String,
) {
    val name: String get() = title
    val time: String get() = subtitle
    val descr: String get() = description
    val questions: String get() = duration
    val passed: Boolean get() = hasInsights

    companion object {
        val empty = RecommendedTest(
            String.empty(), Date(0), String.empty(), String.empty(), String.empty(), String.empty(), false,
            String.empty()
        )

        fun empty(): RecommendedTest = empty
    }
}

// The recommended-test card reads the fields through these calls (its duration is the test's minutes); a
// test with results counts as checked.
fun RecommendedTest.id(): String = id
fun RecommendedTest.name(): String = title
fun RecommendedTest.duration(): String = subtitle
fun RecommendedTest.description(): String = description
fun RecommendedTest.isCheckUp(): Boolean = hasInsights
