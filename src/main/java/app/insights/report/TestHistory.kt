package app.insights.report

import app.insight.model.TestWithResultsContainer
import app.resources.isSameMonth
import app.resources.toLocalDate2
import java.time.LocalDate
import java.util.Date

/**
 * Date arithmetic over a test's results.
 */
object TestHistory {
    val instance: TestHistory get() = this

    /**
     * A check-up keeps one result a month (TestDao.saveUserResultsFor), so a retake replaces the
     * result already taken this month.
     */
    fun willReplaceResult(test: TestWithResultsContainer): Boolean = hasTestToday(test)

    /**
     * Compares each result date with the current moment through isSameMonth. With no results this
     * is false.
     */
    fun hasTestToday(test: TestWithResultsContainer): Boolean =
        test.results.any { it.date.isSameMonth(Date()) }

    /** Whether today is still before the date one month after the latest result. */
    fun isDueForRetest(test: TestWithResultsContainer): Boolean {
        // No results means no retest is due. plusMonths clamps to month end, so a latest result on
        // 31 January gives the last day of February.
        val lastTestDate = latestTestDate(test)?.plusMonths(1) ?: return false

        // Strictly before: this is true up to the day before that date and false on the date
        // itself.
        return LocalDate.now().isBefore(lastTestDate.atStartOfDay().toLocalDate())
    }

    /**
     * The newest result is picked by its Date. This is null when the list is empty.
     */
    fun latestTestDate(test: TestWithResultsContainer): LocalDate? =
        test.results.maxByOrNull { it.date }?.date?.toLocalDate2()
}
