/*
 * Describes one test as the catalog shows it: texts, image, category, check-up flag, status,
 * choice and scoring modes, and benefits. Computed properties expose the stored fields under other
 * names. DEFAULT and empty() give a shared placeholder.
 */
package app.insight.model

import app.common.empty
import com.jalnenex.breeze.insightscore.Category
import com.jalnenex.breeze.insightscore.ChoiceMode
import com.jalnenex.breeze.insightscore.ScoringMode
import com.jalnenex.breeze.insightscore.TestItemStatus

/**
 * [TestItem] model for representing a test item
 */
data class TestItem(
    val id: String,
    val name: String,
    val time: String,
    val img: String,
    val questionsNumber: String,
    val category: String,
    val isCheckUp: Boolean,
    val descriptionShort: String,
    val descriptionFull: String,
    val resultDescription: String = String.empty(),
    val status: TestItemStatus,
    val choiceMode: ChoiceMode,
    val scoringMode: ScoringMode,
    val benefits: List<BenefitItem>,
) {
    // The names the tests' pages read these fields by
    val title: String get() = name
    val number: String get() = name
    /**
     * Each alias reads its field on every access and stores nothing, so a copy() that changes img,
     * time or questionsNumber changes both names.
     */
    val icon: String get() = img
    val imagePath: String get() = img
    val description: String get() = descriptionShort
    val subtitle: String get() = descriptionFull
    val durationMinutes: String get() = time
    val minutes: String get() = time
    /**
     * Yields the String questionsNumber, not a number.
     */
    val questionsCount: String get() = questionsNumber
    val questions: String get() = questionsNumber
    val isCheckup: Boolean get() = isCheckUp
    /** Check-ups keep a monthly history of results and a reminder. */
    val isResultable: Boolean get() = isCheckUp
    /** The markdown that tells about the test's results. */
    val content: String get() = resultDescription

    companion object {
        /**
         * Created once, with the companion object. Category comes from Category.UNKNOWN's id, and
         * resultDescription keeps its parameter default, which content then returns.
         */
        val DEFAULT = TestItem(
            id = String.empty(),
            name = String.empty(),
            time = String.empty(),
            img = String.empty(),
            questionsNumber = String.empty(),
            category = Category.UNKNOWN.id,
            isCheckUp = false,
            descriptionShort = String.empty(),
            descriptionFull = String.empty(),
            status = TestItemStatus.OPEN,
            choiceMode = ChoiceMode.SINGLE,
            scoringMode = ScoringMode.SUM,
            benefits = emptyList(),
        )
    }
}

/**
 * Returns the same DEFAULT instance on every call, not a fresh copy.
 */
fun TestItem.Companion.empty(): TestItem = TestItem.DEFAULT
