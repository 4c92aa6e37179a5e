/*
 * Room data access for tests and their related rows. Reads come back as Flows that re-emit when
 * the queried tables change, or as one-shot suspend calls. Catalog rows are written with
 * replace-on-conflict inserts. saveAllTests and saveUserResultsFor each run several calls inside
 * one database transaction, so a failure in any step rolls back the whole batch.
 */
package app.tests.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.resources.truncateToMonth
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
import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo
import kotlinx.coroutines.flow.Flow
import java.util.Date
import java.util.GregorianCalendar

@Dao
interface TestDao {

    @Transaction
    @Query("SELECT * FROM insights WHERE id = :id")
    suspend fun findTest(id: String): InsightDbo

    /**
     * Tests are split by the check_up column: rows with 1 come through this stream, and rows with
     * 0 come through observeResults.
     */
    @Transaction
    @Query("SELECT * FROM tests WHERE check_up = 1")
    fun observeSummaries(): Flow<List<TestWithResults>>

    @Transaction
    @Query("SELECT * FROM tests WHERE check_up = 0")
    fun observeResults(): Flow<List<TestWithResults>>

    /**
     * Returns the other tests in the same category, leaving out testId itself. If testId is
     * unknown, the subquery yields NULL, and since category = NULL is never true, the list is
     * empty.
     */
    @Transaction
    @Query("SELECT * FROM tests WHERE category = (SELECT category FROM tests WHERE id = :testId) AND id != :testId")
    suspend fun findResults(testId: String): List<TestWithResults>

    /**
     * Returns null when no test has this id.
     */
    @Transaction
    @Query("SELECT * FROM tests WHERE id = :id")
    suspend fun getResult(id: String): TestWithResults?

    @Transaction
    @Query("SELECT * FROM tests WHERE id = :testId" )
    fun getTestStats(testId: String): TestWithBenefits?

    @Transaction
    @Query("SELECT * FROM tests WHERE id = :testId" )
    fun getTestProgress(testId: String): TestWithQuestions?

    @Query("SELECT * FROM result WHERE test_id = :testId ORDER BY result_id DESC")
    suspend fun findQuestions(testId: String): List<ResultDbo>

    /**
     * Rows come newest first by result_id.
     */
    @Query("SELECT * FROM result WHERE test_id = :testId ORDER BY result_id DESC")
    fun observeQuestions(testId: String): Flow<List<ResultDbo>?>

    /**
     * An empty ids list matches nothing and returns an empty list.
     */
    @Transaction
    @Query("SELECT * FROM insights WHERE id IN (:ids)")
    suspend fun findResultsByIds(ids: List<String>): List<InsightWithResult>

    @Query("SELECT * FROM test_result_cross_ref WHERE id = :testId ORDER BY result_id, result_date")
    suspend fun loadUserResults(testId: String): List<UserTestResultCrossRef>

    /**
     * Removes rows whose result_date is at or after date, and keeps older ones.
     */
    @Query("DELETE FROM test_result_cross_ref WHERE id = :testId AND result_date >= :date")
    suspend fun deleteUserResultsUntil(testId: String, date: Date)

    @Query("DELETE FROM test_result_cross_ref WHERE id = :testId")
    suspend fun deleteUserResults(testId: String)

    /**
     * REPLACE deletes any row with a clashing key and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTests(tests: List<TestDbo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTest(test: InsightResultDbo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTestInfos(testInfos: List<InsightDbo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveQuestions(questions: List<ResultDbo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSections(sections: List<QuestionDbo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveChoices(choices: List<BenefitDbo>)

    /**
     * The choices list is written through saveAnswers, and the answers list through saveChoices.
     */
    @Transaction
    suspend fun saveAllTests(
        choices: List<AnswerDbo>,
        sections: List<QuestionDbo>,
        questions: List<ResultDbo>,
        answers: List<BenefitDbo>,
        tests: List<TestDbo>,
        testInfos: List<InsightDbo>,
    ) {
        saveAnswers(choices)
        saveSections(sections)
        saveQuestions(questions)
        saveChoices(answers)
        saveTests(tests)
        saveTestInfos(testInfos)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAnswers(answers: List<AnswerDbo>)

    @Transaction
    suspend fun saveUserResultsFor(
        testId: String,
        keepHistory: Boolean,
        results: List<UserTestResultCrossRef>) {
        // With keepHistory only this month's result is replaced; earlier months stay
        if (keepHistory) {
            // Holds the current time, which truncateToMonth then moves back.
            val start = GregorianCalendar.getInstance()
            start.truncateToMonth()
            // Only rows completed at or after the cutoff from truncateToMonth are deleted; rows
            // before it stay.
            deleteUserResultsUntil(testId, start.time)
        } else {
            // Without history, every stored result for this test is removed.
            deleteUserResults(testId)
        }
        // Runs after the delete, so insert conflicts can only come from rows the delete kept.
        saveUserResults(results)
    }


    /**
     * IGNORE skips any row whose key already exists, leaving the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveUserResults(results: List<UserTestResultCrossRef>)

}
