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
    @Query("SELECT * FROM questions WHERE course_id=:id ORDER BY position ASC")
    fun findCourseById(id: String): CourseQuiz

    @Query("SELECT * FROM answers WHERE question_id=:id")
    fun findLessonById(id: String): CourseWithResults

    @Query("SELECT * FROM answers WHERE course_id=:id")
    fun listLessonsByCourse(id: String): List<CourseWithResults>

    @Query("SELECT * FROM answers WHERE chapter_id=:id")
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
     */
    @Transaction
    suspend fun saveAll(answers: List<AnswerDbo>,
                  questions: List<QuestionDbo>,
                  chapters: List<ChapterDbo>,
                  categories: List<CategoryDbo>,
                  courses: List<CourseDbo>) = with(this) {
        insertModules(answers)
        insertLessons(questions)
        insertSections(chapters)
        insertTopics(categories)
        insertResources(courses)
    }
}
