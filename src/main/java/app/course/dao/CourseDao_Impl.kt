/*
 * Reads and writes the course tables. Rows go in through one insertion adapter per table, built by
 * inserter, and come out through the query helper, which maps each cursor row with toCourse,
 * toCategory or an inline reader. Every course read goes through withResults, which runs one more
 * query per course to attach its results row. Batch inserts suspend and run inside a transaction.
 * observeCourses re-queries whenever results, courses or categories change, and the single-course
 * reads wrap their queries in runInTransaction so related rows come from one state.
 */
package app.course.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.course.model.AnswerDbo
import app.course.model.AnswersTable
import app.course.model.CategoriesTable
import app.course.model.CategoryDbo
import app.course.model.CategoryWithCourses
import app.course.model.ChapterDbo
import app.course.model.ChaptersTable
import app.course.model.CourseDbo
import app.course.model.CourseQuiz
import app.course.model.CourseWithQuestions
import app.course.model.CourseWithResults
import app.course.model.CoursesTable
import app.course.model.QuestionDbo
import app.course.model.QuestionsTable
import app.course.model.ResultDbo
import app.course.model.ResultsTable
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The implementation of [CourseDao] that Room's annotation processor would generate (none runs in
 * this build): the queries of its annotations, with each @Relation filled by a query per row.
 * An auto-generated id of 0 is inserted as NULL, so SQLite assigns the next row id.
 */
class CourseDao_Impl(private val db: RoomDatabase) : CourseDao {

    /**
     * Builds the insert query from the column list, one placeholder per column. For categories it
     * reads INSERT OR ABORT INTO `categories` (`id`, `name`, `order`) VALUES (?, ?, ?). bindRow
     * must bind values in the same order, starting at index 1.
     */
    private fun <T> inserter(table: String, columns: List<String>, conflict: String, bindRow: SupportSQLiteStatement.(T) -> Unit) =
        object : EntityInsertionAdapter<T>(db) {
            // Column names are backtick-quoted because order is an SQL keyword.
            override fun createQuery() = "INSERT OR $conflict INTO `$table` (${columns.joinToString { "`$it`" }}) " +
                "VALUES (${columns.joinToString { "?" }})"

            override fun bind(statement: SupportSQLiteStatement, entity: T) = statement.bindRow(entity)
        }

    /**
     * Bind indexes start at 1. Any id other than 0, negative ones included, is stored as given.
     */
    private fun SupportSQLiteStatement.bindAutoId(index: Int, id: Int) =
        if (id == 0) bindNull(index) else bindLong(index, id.toLong())

    /**
     * Category ids are strings bound as given. With ABORT, a duplicate id makes the insert fail.
     */
    private val categoryInserter = inserter<CategoryDbo>(
        CategoriesTable.TABLE_NAME,
        listOf(CategoriesTable.Columns.ID, CategoriesTable.Columns.TITLE, CategoriesTable.Columns.ORDER), "ABORT"
    ) {
        bindString(1, it.id); bindString(2, it.title); bindLong(3, it.order.toLong())
    }

    /**
     * Twelve columns; the bind block below fills them in exactly this order.
     */
    private val courseInserter = inserter<CourseDbo>(
        CoursesTable.TABLE_NAME,
        with(CoursesTable.Columns) {
            listOf(ID, TITLE, DESCRIPTION, DISCLAIMER, QUIZ_QUESTION, COLOR, CATEGORY, ORDER, TIME,
                IMAGE_PREVIEW_NAME, IMAGE_MAIN_NAME, IMAGE_PAGE_NAME)
        }, "ABORT"
    ) {
        // The first seven columns are text and take indexes 1 to 7; order is the integer at 8.
        listOf(it.id, it.title, it.description, it.disclaimer, it.quizQuestion, it.color, it.category)
            .forEachIndexed { index, value -> bindString(index + 1, value) }
        bindLong(8, it.order.toLong())
        // index + 9 puts time at 9 and the page image name at 12, after the integer column.
        listOf(it.time, it.previewImageName, it.mainImageName, it.pageImageName)
            .forEachIndexed { index, value -> bindString(index + 9, value) }
    }

    /**
     * Chapter, question and answer ids go through bindAutoId, so new rows of these tables get ids
     * from SQLite.
     */
    private val chapterInserter = inserter<ChapterDbo>(
        ChaptersTable.TABLE_NAME,
        listOf(ChaptersTable.Columns.ID, ChaptersTable.Columns.COURSE_ID, ChaptersTable.Columns.TITLE, ChaptersTable.Columns.TEXT),
        "ABORT"
    ) {
        bindAutoId(1, it.id); bindString(2, it.courseId); bindString(3, it.title); bindString(4, it.text)
    }

    private val questionInserter = inserter<QuestionDbo>(
        QuestionsTable.TABLE_NAME,
        listOf(QuestionsTable.Columns.ID, QuestionsTable.Columns.COURSE_ID, QuestionsTable.Columns.TEXT), "ABORT"
    ) {
        bindAutoId(1, it.id); bindString(2, it.courseId); bindString(3, it.question)
    }

    private val answerInserter = inserter<AnswerDbo>(
        AnswersTable.TABLE_NAME,
        listOf(AnswersTable.Columns.ID, AnswersTable.Columns.COURSE_ID, AnswersTable.Columns.ANSWER, AnswersTable.Columns.IS_TRUE),
        "ABORT"
    ) {
        // is_true is stored as 1 or 0, and findCourseById reads it back as != 0.
        bindAutoId(1, it.id); bindString(2, it.courseId); bindString(3, it.answer); bindLong(4, if (it.isTrue) 1 else 0)
    }

    /**
     * REPLACE makes a second result for the same course id overwrite the first, which keeps one
     * row per course; passed is stored as 1 or 0.
     */
    private val resultInserter = inserter<ResultDbo>(
        ResultsTable.TABLE_NAME, listOf(ResultsTable.Columns.ID, ResultsTable.Columns.TIMESTAMP), "REPLACE"
    ) {
        bindString(1, it.id); bindLong(2, if (it.passed) 1 else 0)
    }

    /**
     * Runs the whole list as one suspending call inside runInTransaction. With ABORT, one
     * conflicting row throws and none of the list is written; an empty list writes nothing.
     */
    private suspend fun <T> EntityInsertionAdapter<T>.insertInTransaction(list: List<T>) {
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction { insert(list) } })
    }

    /**
     * The names differ from the row types: insertTopics writes categories, insertSections
     * chapters, insertModules answers, insertResources courses, insertLessons questions, and
     * insertCourse one result.
     */
    override suspend fun insertTopics(list: List<CategoryDbo>) = categoryInserter.insertInTransaction(list)

    override suspend fun insertSections(list: List<ChapterDbo>) = chapterInserter.insertInTransaction(list)

    override suspend fun insertModules(list: List<AnswerDbo>) = answerInserter.insertInTransaction(list)

    override suspend fun insertResources(list: List<CourseDbo>) = courseInserter.insertInTransaction(list)

    override suspend fun insertLessons(list: List<QuestionDbo>) = questionInserter.insertInTransaction(list)

    override suspend fun insertCourse(result: ResultDbo) = resultInserter.insertInTransaction(listOf(result))

    /**
     * Runs CourseDao's own saveAll inside one Room transaction, so its writes commit together or
     * are all rolled back if one throws.
     */
    override suspend fun saveAll(
        answers: List<AnswerDbo>,
        questions: List<QuestionDbo>,
        chapters: List<ChapterDbo>,
        categories: List<CategoryDbo>,
        courses: List<CourseDbo>
    ) = db.withTransaction { super.saveAll(answers, questions, chapters, categories, courses) }

    /**
     * Room re-runs the callable whenever results, courses or categories change and emits the new
     * list. Categories are ordered by their name column.
     */
    override fun observeCourses(): Flow<List<CategoryWithCourses>> = CoroutinesRoom.createFlow(
        db, true, arrayOf(ResultsTable.TABLE_NAME, CoursesTable.TABLE_NAME, CategoriesTable.TABLE_NAME),
        Callable {
            // One query reads the categories, then one query per category reads its courses and
            // one per course reads its result. For example, 3 categories of 4 courses each take 1
            // + 3 + 12 = 16 queries per emission.
            query("SELECT * FROM categories ORDER BY name ASC") { it.toCategory() }.map { category ->
                CategoryWithCourses(
                    category,
                    withResults(query("SELECT * FROM courses WHERE category=?", category.id) { it.toCourse() })
                )
            }
        }
    )

    /**
     * Reads the course and its questions in one transaction so they match. Returns null when no
     * course has this id.
     */
    override fun findCourseDetails(id: String): CourseWithQuestions? = db.runInTransaction(Callable {
        withResults(query("SELECT * FROM courses WHERE id=?", id) { it.toCourse() }).firstOrNull()?.let { course ->
            CourseWithQuestions(
                course,
                query("SELECT * FROM questions WHERE course_id=?", id) {
                    QuestionDbo(it.int(QuestionsTable.Columns.ID), it.string(QuestionsTable.Columns.COURSE_ID), it.string(QuestionsTable.Columns.TEXT))
                }
            )
        }
    })

    /**
     * first() throws NoSuchElementException when no course has this id; the chapter and answer
     * lists may be empty.
     */
    override fun findCourseById(id: String): CourseQuiz = db.runInTransaction(Callable {
        CourseQuiz(
            query("SELECT * FROM courses WHERE id=?", id) { it.toCourse() }.first(),
            query("SELECT * FROM chapters WHERE course_id=?", id) {
                ChapterDbo(it.int(ChaptersTable.Columns.ID), it.string(ChaptersTable.Columns.COURSE_ID),
                    it.string(ChaptersTable.Columns.TITLE), it.string(ChaptersTable.Columns.TEXT))
            },
            query("SELECT * FROM answers WHERE course_id=?", id) {
                AnswerDbo(it.int(AnswersTable.Columns.ID), it.string(AnswersTable.Columns.COURSE_ID),
                    it.string(AnswersTable.Columns.ANSWER), it.int(AnswersTable.Columns.IS_TRUE) != 0)
            }
        )
    })

    /**
     * Reads at most one course row (LIMIT 1) with its result; first() throws when the query
     * returns no row.
     */
    override fun findLessonById(id: String): CourseWithResults =
        withResults(query("SELECT * FROM courses ORDER BY id=?, `order` ASC LIMIT 1", id) { it.toCourse() }).first()

    /**
     * Returns every course except this one that has no passed result, sorted by order. A course
     * whose result has passed = 0 stays in the list.
     */
    override fun listLessonsByCourse(id: String): List<CourseWithResults> = withResults(
        query("SELECT * FROM courses WHERE id!=? AND id NOT IN (SELECT id FROM results WHERE passed) ORDER BY `order` ASC", id) {
            it.toCourse()
        }
    )

    /**
     * The same id fills both placeholders. For example, for a course at order 3 in category X,
     * this returns X's courses at order 4 and above that are not passed, in ascending order.
     */
    override fun listLessonsByUnit(id: String): List<CourseWithResults> = withResults(
        query(
            "SELECT * FROM courses WHERE category=(SELECT category FROM courses WHERE id=?) AND `order`>" +
                "(SELECT `order` FROM courses WHERE id=?) AND id NOT IN (SELECT id FROM results WHERE passed) ORDER BY `order` ASC",
            id, id
        ) { it.toCourse() }
    )

    /**
     * Binds args to the ? marks in order and maps each row with read. The cursor is closed even if
     * read throws, and no rows gives an empty list.
     */
    private fun <T> query(sql: String, vararg args: String, read: (Cursor) -> T): List<T> =
        db.query(sql, args).use { cursor ->
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) rows.add(read(cursor))
            rows
        }

    /**
     * Attaches each course's results row, or null when it has none, at the cost of one extra query
     * per course.
     */
    private fun withResults(courses: List<CourseDbo>) = courses.map { course ->
        CourseWithResults(
            course,
            query("SELECT * FROM results WHERE id=?", course.id) {
                ResultDbo(it.string(ResultsTable.Columns.ID), it.int(ResultsTable.Columns.TIMESTAMP) != 0)
            }.firstOrNull()
        )
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is missing from the
     * result.
     */
    private fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))

    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

    /**
     * The title is read from the column named name.
     */
    private fun Cursor.toCategory() = CategoryDbo(
        string(CategoriesTable.Columns.ID), string(CategoriesTable.Columns.TITLE), int(CategoriesTable.Columns.ORDER)
    )

    /**
     * The arguments follow the CourseDbo constructor order and use the same twelve columns as
     * courseInserter.
     */
    private fun Cursor.toCourse() = with(CoursesTable.Columns) {
        CourseDbo(
            string(ID), string(TITLE), string(DESCRIPTION), string(DISCLAIMER), string(QUIZ_QUESTION), string(COLOR),
            string(CATEGORY), int(ORDER), string(TIME), string(IMAGE_PREVIEW_NAME), string(IMAGE_MAIN_NAME),
            string(IMAGE_PAGE_NAME)
        )
    }
}
