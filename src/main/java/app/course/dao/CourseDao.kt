package app.course.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.course.model.AnswerDbo
import app.course.model.CategoryDbo
import app.course.model.CategoryWithCourses
import app.course.model.ChapterDbo
import app.course.model.CourseDbo
import app.course.model.CourseQuiz
import app.course.model.CourseWithQuestions
import app.course.model.CourseWithResults
import app.course.model.QuestionDbo
import app.course.model.ResultDbo
import kotlinx.coroutines.flow.Flow

@Dao
interface CourseDao {
    /**
     * ABORT makes an insert fail on a row whose key already exists instead of overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertTopics(list: List<CategoryDbo>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertSections(list: List<ChapterDbo>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertModules(list: List<AnswerDbo>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertResources(list: List<CourseDbo>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertLessons(list: List<QuestionDbo>)

    @Transaction
    @Query("SELECT * FROM categories ORDER BY name ASC")
    fun observeCourses(): Flow<List<CategoryWithCourses>>

    /**
     * Returns null when no course has this id.
     */
    @Transaction
    @Query("SELECT * FROM courses WHERE id=:id")
    fun findCourseDetails(id: String): CourseWithQuestions?

    @Transaction
    @Query("SELECT * FROM courses WHERE id=:id")
    fun findCourseById(id: String): CourseQuiz

    /**
     * The first course other than this one (this one itself when it is the only course).
     */
    @Query("SELECT * FROM courses ORDER BY id=:id, `order` ASC LIMIT 1")
    fun findLessonById(id: String): CourseWithResults

    /**
     * The courses other than this one that are not passed yet.
     */
    @Query("SELECT * FROM courses WHERE id!=:id AND id NOT IN (SELECT id FROM results WHERE passed) ORDER BY `order` ASC")
    fun listLessonsByCourse(id: String): List<CourseWithResults>

    /**
     * The courses that follow this one in its category and are not passed yet.
     */
    @Query("SELECT * FROM courses WHERE category=(SELECT category FROM courses WHERE id=:id) AND `order`>(SELECT `order` FROM courses WHERE id=:id) AND id NOT IN (SELECT id FROM results WHERE passed) ORDER BY `order` ASC")
    fun listLessonsByUnit(id: String): List<CourseWithResults>

    /**
     * REPLACE overwrites a stored result with the same key, so saving again updates it rather than
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourse(result: ResultDbo)

    /**
     * All five inserts share one transaction: with ABORT, a duplicate key in any list throws and
     * rolls back every insert made by this call.
     * Categories and courses go in before the rows that refer to them.
     */
    @Transaction
    suspend fun saveAll(answers: List<AnswerDbo>,
                  questions: List<QuestionDbo>,
                  chapters: List<ChapterDbo>,
                  categories: List<CategoryDbo>,
                  courses: List<CourseDbo>) = with(this) {
        insertTopics(categories)
        insertResources(courses)
        insertModules(answers)
        insertLessons(questions)
        insertSections(chapters)
    }
}
