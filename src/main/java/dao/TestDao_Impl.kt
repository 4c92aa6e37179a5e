/*
 * Reads and writes the tests database through raw SQL and Cursor mapping. Every read goes through
 * query, which turns each row into a value object with one of the to* extensions. Suspend reads
 * run through CoroutinesRoom.execute, and Flow reads run through CoroutinesRoom.createFlow, which
 * re-runs the block when tests, result or test_result_cross_ref change. Writes go through
 * insertAll and write on the writable database. Non-scalar columns are stored as text (string
 * lists as JSON arrays, markdown through MarkdownJsonCodec, dates in DATE_FORMAT, booleans as 1 or
 * 0), and the to* mappers reverse each of these.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.markdown.MarkdownJsonCodec
import app.testdata.AnswerDbo
import app.testdata.BenefitDbo
import app.testdata.InsightDbo
import app.testdata.InsightResultDbo
import app.testdata.InsightWithResult
import app.testdata.QuestionDbo
import app.testdata.QuestionWithAnswers
import app.testdata.ResultDbo
import app.testdata.TestWithBenefits
import app.testdata.TestWithQuestions
import app.testdata.TestWithResults
import app.testdata.UserTestResultCrossRef
import app.tests.dao.TestDao
import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The TestDao implementation that Room's annotation processor would generate: the queries of
 * TestDao's annotations over the tables of TestsDatabase_Impl, the relations loaded with one more
 * query each, the writes inside Room transactions so that observed queries refresh.
 */
class TestDao_Impl(private val db: RoomDatabase) : TestDao {

    /**
     * Turns insight markdown into JSON text for the markdown column and back; the same instance
     * serves both saveTestInfos and toInsight.
     */
    private val markdownCodec = MarkdownJsonCodec()

    /**
     * first() throws NoSuchElementException when no insight has this id.
     */
    override suspend fun findTest(id: String): InsightDbo =
        read(true) { query("SELECT * FROM insights WHERE id = ?", id) { it.toInsight() }.first() }

    /**
     * Summaries are the check-up tests (check_up = 1); observeResults below takes the rest.
     */
    override fun observeSummaries(): Flow<List<TestWithResults>> =
        observe { testsWithResults("SELECT * FROM tests WHERE check_up = 1") }

    override fun observeResults(): Flow<List<TestWithResults>> =
        observe { testsWithResults("SELECT * FROM tests WHERE check_up = 0") }

    /**
     * Returns the other tests in the same category as testId, excluding testId itself; testId is
     * bound twice, once per placeholder. For an unknown id the subquery yields NULL, category =
     * NULL never matches, and the list is empty.
     */
    override suspend fun findResults(testId: String): List<TestWithResults> = read(true) {
        testsWithResults(
            "SELECT * FROM tests WHERE category = (SELECT category FROM tests WHERE id = ?) AND id != ?",
            testId, testId
        )
    }

    override suspend fun getResult(id: String): TestWithResults? =
        read(true) { testsWithResults("SELECT * FROM tests WHERE id = ?", id).firstOrNull() }

    /**
     * This is not suspend: it runs on the calling thread inside one transaction, so the test and
     * its benefits are read together. It returns null when no test has this id.
     */
    override fun getTestStats(testId: String): TestWithBenefits? = db.runInTransaction<TestWithBenefits?> {
        query("SELECT * FROM tests WHERE id = ?", testId) { it.toTest() }.firstOrNull()?.let { test ->
            TestWithBenefits(test, query("SELECT * FROM benefits WHERE test_id = ?", test.id) { it.toBenefit() })
        }
    }

    override fun getTestProgress(testId: String): TestWithQuestions? = db.runInTransaction<TestWithQuestions?> {
        query("SELECT * FROM tests WHERE id = ?", testId) { it.toTest() }.firstOrNull()?.let { test ->
            val questions = query("SELECT * FROM question WHERE test_id = ?", test.id) { it.toQuestion() }
            // Runs one answer query per question, so a test with 20 questions costs 22 queries in
            // all.
            TestWithQuestions(test, questions.map { question ->
                QuestionWithAnswers(
                    question,
                    query("SELECT * FROM answer WHERE question_id = ?", question.id) { it.toAnswer() }
                )
            })
        }
    }

    /**
     * read(false) is enough because a single query needs no transaction.
     */
    override suspend fun findQuestions(testId: String): List<ResultDbo> =
        read(false) { query(RESULTS_OF_TEST, testId) { it.toResult() } }

    override fun observeQuestions(testId: String): Flow<List<ResultDbo>?> =
        observe { query(RESULTS_OF_TEST, testId) { it.toResult() } }

    override suspend fun findResultsByIds(ids: List<String>): List<InsightWithResult> = read(true) {
        // Builds one ? per id, e.g. three ids give IN (?,?,?), so every id is bound as a
        // parameter.
        val marks = ids.joinToString(",") { "?" }
        query("SELECT * FROM insights WHERE id IN ($marks)", *ids.toTypedArray()) { it.toInsight() }.map { insight ->
            InsightWithResult(
                insight,
                query("SELECT * FROM insights_show_result WHERE id = ?", insight.id) {
                    // shown is stored as 1/0, and any nonzero value reads as true. An insight with
                    // no row in insights_show_result gets a null result.
                    InsightResultDbo(it.string("id"), it.int("shown") != 0)
                }.firstOrNull()
            )
        }
    }

    /**
     * Rows are sorted by result id, then by date text.
     */
    override suspend fun loadUserResults(testId: String): List<UserTestResultCrossRef> =
        read(false) { query("SELECT * FROM test_result_cross_ref WHERE id = ? ORDER BY result_id, result_date", testId) { it.toCrossRef() } }

    override suspend fun deleteUserResultsUntil(testId: String, date: Date) = write {
        // Removes this test's rows whose date text compares at or after formatDate(date). The
        // trailing Unit drops the row count that delete returns.
        delete("test_result_cross_ref", "id = ? AND result_date >= ?", arrayOf(testId, formatDate(date)))
        Unit
    }

    override suspend fun deleteUserResults(testId: String) = write {
        delete("test_result_cross_ref", "id = ?", arrayOf(testId))
        Unit
    }

    /**
     * Rows replace any existing row with the same key, since insertAll defaults to
     * CONFLICT_REPLACE. The choice and scoring modes are stored by their numeric id.
     */
    override suspend fun saveTests(tests: List<TestDbo>) = insertAll("tests", tests) {
        put("id", it.id)
        put("name", it.name)
        put("time", it.time)
        put("img", it.img)
        put("descr_short", it.descriptionShort)
        put("descr_full", it.descriptionFull)
        put("result_descr", it.resultDescription)
        put("choice_mode", it.choiceMode.id)
        put("scoring_mode", it.scoringMode.id)
        put("questions_number", it.questionsNumber)
        put("category", it.category)
        put("check_up", if (it.isCheckUp) 1 else 0)
    }

    override suspend fun saveTest(test: InsightResultDbo) = insertAll("insights_show_result", listOf(test)) {
        put("id", it.id)
        put("shown", if (it.shown) 1 else 0)
    }

    override suspend fun saveTestInfos(testInfos: List<InsightDbo>) = insertAll("insights", testInfos) {
        put("id", it.id)
        put("title", it.title)
        put("description", it.description)
        put("preview_image_name", it.previewImageName)
        put("main_image_name", it.mainImageName)
        // tags become a JSON array such as ["sleep","focus"], which decodeList reads back.
        put("tags", Json.encodeToString(it.tags))
        put("markdown", markdownCodec.toJson(it.markdown))
    }

    override suspend fun saveQuestions(questions: List<ResultDbo>) = insertAll("result", questions) {
        put("result_id", it.id)
        put("test_id", it.testId)
        put("title", it.title)
        put("subtitle", it.subtitle)
        put("description", it.description)
        put("value", it.value)
        put("image", it.image)
        put("share_text", it.shareText)
        put("insights", Json.encodeToString(it.insights))
    }

    override suspend fun saveSections(sections: List<QuestionDbo>) = insertAll("question", sections) {
        put("id", it.id)
        put("test_id", it.testId)
        put("question", it.question)
    }

    override suspend fun saveChoices(choices: List<BenefitDbo>) = insertAll("benefits", choices) {
        put("image", it.benefitImg)
        put("benefit", it.benefit)
        put("test_id", it.testId)
    }

    /**
     * Runs TestDao's own saveAllTests inside one Room transaction, so whatever it writes commits
     * or rolls back as a whole.
     */
    override suspend fun saveAllTests(
        choices: List<AnswerDbo>,
        sections: List<QuestionDbo>,
        questions: List<ResultDbo>,
        answers: List<BenefitDbo>,
        tests: List<TestDbo>,
        testInfos: List<InsightDbo>,
    ) = db.withTransaction { super.saveAllTests(choices, sections, questions, answers, tests, testInfos) }

    override suspend fun saveAnswers(answers: List<AnswerDbo>) = insertAll("answer", answers) {
        put("id", it.id)
        put("question_id", it.questionId)
        put("answer", it.answer)
        put("score", it.score)
    }

    /**
     * The same applies here: TestDao's default saveUserResultsFor body runs in one transaction.
     */
    override suspend fun saveUserResultsFor(testId: String, keepHistory: Boolean, results: List<UserTestResultCrossRef>) =
        db.withTransaction { super.saveUserResultsFor(testId, keepHistory, results) }

    /**
     * CONFLICT_IGNORE keeps an existing row with the same key and skips the new one, unlike the
     * other inserts.
     */
    override suspend fun saveUserResults(results: List<UserTestResultCrossRef>) =
        insertAll("test_result_cross_ref", results, SQLiteDatabase.CONFLICT_IGNORE) {
            put("id", it.testId)
            put("result_id", it.resultId)
            put("result_date", formatDate(it.date))
            put("result_index", it.resultIndex)
        }

    /**
     * Each test gets its results through the junction table, one row per junction row. A result
     * saved for two dates therefore appears twice, ordered by result id and then date.
     */
    private fun testsWithResults(sql: String, vararg args: String): List<TestWithResults> =
        query(sql, *args) { it.toTest() }.map { test ->
            TestWithResults(
                test,
                query(
                    "SELECT result.* FROM test_result_cross_ref AS _junction INNER JOIN result " +
                        "ON _junction.result_id = result.result_id WHERE _junction.id = ? " +
                        "ORDER BY _junction.result_id, _junction.result_date",
                    test.id
                ) { it.toResult() }
            )
        }

    /**
     * use closes the cursor even when map throws. Rows are read from the first with moveToNext,
     * and a query with no rows gives an empty list.
     */
    private fun <T> query(sql: String, vararg args: String, map: (Cursor) -> T): List<T> =
        db.query(sql, args).use { cursor ->
            buildList { while (cursor.moveToNext()) add(map(cursor)) }
        }

    /**
     * Runs block on Room's background executor, inside a transaction when inTransaction is true,
     * and suspends until it finishes.
     */
    private suspend fun <T> read(inTransaction: Boolean, block: () -> T): T =
        CoroutinesRoom.execute(db, inTransaction) { block() }

    /**
     * Emits block's result at once and again whenever any table in TABLES is written. Writes to
     * other tables, such as insights, do not trigger a new emission.
     */
    private fun <T> observe(block: () -> T): Flow<T> =
        CoroutinesRoom.createFlow(db, true, TABLES) { block() }

    /**
     * Each write runs as one transaction on the writable database, so a multi-row insertAll
     * commits together.
     */
    private suspend fun <T> write(block: androidx.sqlite.db.SupportSQLiteDatabase.() -> T): T =
        CoroutinesRoom.execute(db, true) { db.openHelper.writableDatabase.block() }

    private suspend fun <T> insertAll(
        table: String,
        rows: List<T>,
        conflict: Int = SQLiteDatabase.CONFLICT_REPLACE,
        values: ContentValues.(T) -> Unit,
    ) = write {
        // A fresh ContentValues per row keeps one row's columns out of the next; an empty list
        // inserts nothing.
        rows.forEach { row -> insert(table, conflict, ContentValues().apply { values(row) }) }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so a
     * renamed column fails at read time.
     */
    private fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))

    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

    /**
     * check_up reads back as true for any nonzero value, and the modes go back through their
     * fromId lookups.
     */
    private fun Cursor.toTest() = TestDbo(
        id = string("id"),
        name = string("name"),
        time = string("time"),
        img = string("img"),
        descriptionShort = string("descr_short"),
        descriptionFull = string("descr_full"),
        resultDescription = string("result_descr"),
        choiceMode = TestDbo.ChoiceMode.fromId(int("choice_mode")),
        scoringMode = TestDbo.ScoringMode.fromId(int("scoring_mode")),
        questionsNumber = string("questions_number"),
        category = string("category"),
        isCheckUp = int("check_up") != 0,
    )

    /**
     * insights is a JSON array of strings held in one text column.
     */
    private fun Cursor.toResult() = ResultDbo(
        id = string("result_id"),
        testId = string("test_id"),
        title = string("title"),
        subtitle = string("subtitle"),
        description = string("description"),
        value = string("value"),
        image = string("image"),
        shareText = string("share_text"),
        insights = decodeList(string("insights")),
    )

    /**
     * A null from the codec becomes empty through orEmpty.
     */
    private fun Cursor.toInsight() = InsightDbo(
        id = string("id"),
        title = string("title"),
        description = string("description"),
        previewImageName = string("preview_image_name"),
        mainImageName = string("main_image_name"),
        tags = decodeList(string("tags")),
        markdown = markdownCodec.fromJson(string("markdown")).orEmpty(),
    )

    private fun Cursor.toQuestion() = QuestionDbo(string("id"), string("test_id"), string("question"))

    private fun Cursor.toAnswer() = AnswerDbo(string("id"), string("question_id"), string("answer"), string("score"))

    private fun Cursor.toBenefit() = BenefitDbo(string("image"), string("benefit"), string("test_id"))

    private fun Cursor.toCrossRef() = UserTestResultCrossRef(
        testId = string("id"),
        resultId = string("result_id"),
        date = parseDate(string("result_date")),
        resultIndex = int("result_index"),
    )

    /**
     * Blank text gives an empty list without parsing. Any other text must be a JSON array of
     * strings, or decoding throws.
     */
    private fun decodeList(raw: String): List<String> =
        if (raw.isBlank()) emptyList() else Json.decodeFromString<List<String>>(raw)

    companion object {
        // Sorts by descending result_id; shared by findQuestions and observeQuestions.
        private const val RESULTS_OF_TEST = "SELECT * FROM result WHERE test_id = ? ORDER BY result_id DESC"

        private val TABLES = arrayOf("tests", "result", "test_result_cross_ref")

        /**
         * Dates are stored as text in the form the 6→7 migration writes, e.g.
         * 1970-01-01T03:00:00+0300.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

        // Creates a new formatter per call, since SimpleDateFormat is not thread-safe. It writes
        // in the device's default time zone, e.g. Date(86400000) in UTC gives
        // 1970-01-02T00:00:00+0000.
        fun formatDate(date: Date): String = SimpleDateFormat(DATE_FORMAT, Locale.US).format(date)

        // parse throws ParseException for text not in DATE_FORMAT. The offset written in the text
        // decides the instant, whatever the device's zone is.
        fun parseDate(text: String): Date = SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text) ?: Date(0)

        // No type converters are declared; the to* mappers and the save lambdas convert column
        // values themselves.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
