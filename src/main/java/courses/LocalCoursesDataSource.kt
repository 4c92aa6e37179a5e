/*
 * Implements CoursesDataSource by seeding the local course database from bundled JSON assets, then
 * passing reads and writes to the DAO and the recommendation data store. loadData parses the
 * course and category files. CourseMapper turns each course into course, chapter, question and
 * answer rows, and one saveAll call writes all of them. Bundled images are then copied to the path
 * given by pathProvider. The query methods see course content only after loadData has saved it,
 * while the recommended course is kept in the data store rather than in the database.
 */
package courses

import android.content.Context
import app.assets.readAssetText
import app.course.dao.CourseDao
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
import app.resources.safeCopyFromAssets
import breeze.coursesdata.datastore.RecommendedCourseDataStore
import com.jalnenex.breeze.coursesdata.entity.pojo.CategoryPogo
import com.jalnenex.breeze.coursesdata.entity.pojo.CoursePojo
import course.RecommendedCourse
import course.mapper.CourseMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import storage.PathProvider

class LocalCoursesDataSource(
    private val context: Context,
    private val pathProvider: PathProvider,
    private val courseDao: CourseDao,
    private val courseDataStore: RecommendedCourseDataStore
) : CoursesDataSource {

    override suspend fun loadData() {
        // Rows are gathered in memory so that nothing is written until both asset files have
        // parsed.
        val course = mutableListOf<CourseDbo>()
        val quizzes = mutableListOf<QuestionDbo>()
        val quizFlags = mutableListOf<AnswerDbo>()
        val units = mutableListOf<ChapterDbo>()
        val categories = mutableListOf<CategoryDbo>()

        // Lenient parsing accepts relaxed JSON such as unquoted strings. A malformed file still
        // throws here, so loadData stops before saveAll and stores nothing.
        val json = Json { isLenient = true }

        json.decodeFromString<Array<CoursePojo>>(context.readAssetText("data/courses.json"))
            .forEach {
                course += CourseMapper.instance.toCourse(it)

                // The index restarts at 0 for each course; the rows keep the order they are inserted in.
                units += it.chapters.mapIndexed { index, chapter ->
                    CourseMapper.instance.toChapter(chapter, index, it.id)
                }
                // Questions are numbered in the same way, so three questions in one course get the
                // indexes 0, 1 and 2.
                quizzes += it.questions.mapIndexed { index, question ->
                    CourseMapper.instance.toLesson(question, index, it.id)
                }
                // Answers are mapped as one list per course, with no index, and are tagged only
                // with the course id.
                quizFlags += CourseMapper.instance.toLessonFlags(it.quizAnswers, it.id)
            }

        json.decodeFromString<Array<CategoryPogo>>(
            context.readAssetText("data/courses_categories.json")
        ).forEach { categories.add(CourseMapper.instance.toCategory(it)) }

        // This runs only after both files have decoded, so every row from both files is handed to
        // the DAO in a single call.
        courseDao.saveAll(
            quizFlags,
            quizzes,
            units,
            categories,
            course
        )
        // The images are copied after the database write, so a failure here leaves the saved rows
        // in place.
        safeCopyFromAssets(context, "images", pathProvider.getPath())
    }

    override fun getCourses(): Flow<List<CategoryWithCourses>> {
        // A null emission from the DAO is turned into an empty list, so collectors never receive
        // null.
        return courseDao.observeCourses().map { it ?: emptyList() }
    }

    /**
     * The recommendation goes through RecommendedCourseDataStore: saveStatus writes the value that
     * this flow emits.
     */
    override suspend fun observeStatus(): Flow<RecommendedCourse> {
        return courseDataStore.getStoredRecommendation()
    }

    override suspend fun updateCourseState(courseId: String, completed: Boolean) {
        // Completion is recorded as a ResultDbo keyed by the course id.
        courseDao.insertCourse(ResultDbo(courseId, completed))
    }

    override suspend fun saveStatus(course: RecommendedCourse) {
        courseDataStore.persistRecommendation(course)
    }

    override suspend fun getCourseDetails(courseId: String): CourseQuiz {
        return courseDao.findCourseById(courseId)
    }

    override suspend fun getChaptersForCourse(courseId: String): List<CourseWithResults> {
        return courseDao.listLessonsByUnit(courseId)
    }

    override suspend fun getCourseSummary(courseId: String): CourseWithQuestions {
        // checkNotNull throws IllegalStateException when no course matches the id, instead of
        // returning null.
        return checkNotNull(courseDao.findCourseDetails(courseId))
    }

    override suspend fun getLessons(courseId: String): List<CourseWithResults> {
        return courseDao.listLessonsByCourse(courseId)
    }

    /**
     * The chapter id is passed to findLessonById, and the result is returned unchanged.
     */
    override suspend fun getChapter(chapterId: String): CourseWithResults {
        return courseDao.findLessonById(chapterId)
    }
}
