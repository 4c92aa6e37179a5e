/*
 * Converts course data in both directions: parsed course, category and chapter objects and a JSON
 * answer map become database rows, and stored course rows become course and quiz items. Image
 * names are built in two steps, with the extension added when a row is made and the folder prefix
 * added when an item is made.
 */
package course.mapper

import app.course.CourseItem
import app.course.QuizItem
import app.course.model.AnswerDbo
import app.course.model.CategoryDbo
import app.course.model.ChapterDbo
import app.course.model.CourseDbo
import app.course.model.CourseQuiz
import app.course.model.QuestionDbo
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus
import com.jalnenex.breeze.coursesdata.entity.pojo.CategoryPogo
import com.jalnenex.breeze.coursesdata.entity.pojo.ChapterPojo
import com.jalnenex.breeze.coursesdata.entity.pojo.CoursePojo
import kotlinx.serialization.json.JsonObject

internal object CourseMapper {
    /**
     * Returns the object itself, so callers using instance and callers naming CourseMapper share
     * the same stateless mapper.
     */
    val instance get() = this

    /**
     * Only the two image names change: each is imgPath followed by the stored name, so imgPath
     * must carry its own trailing separator; status comes from the caller, not the row.
     */
    fun toCourseItem(
        course: CourseDbo,
        imgPath: String,
        status: CourseItemStatus,
    ) = CourseItem(
        id = course.id,
        title = course.title,
        description = course.description,
        disclaimer = course.disclaimer,
        quizQuestion = course.quizQuestion,
        color = course.color,
        category = course.category,
        time = course.time,
        mainImageName = imgPath + course.mainImageName,
        pageImageName = imgPath + course.pageImageName,
        status = status,
        order = course.order,
    )

    /**
     * Chapters and answers pass through unchanged; only the page image name gets imgPath in front.
     */
    fun toChapterBundle(
        quiz: CourseQuiz,
        imgPath: String,
    ) = QuizItem(
        id = quiz.course.id,
        quizQuestion = quiz.course.quizQuestion,
        pageImageName = imgPath + quiz.course.pageImageName,
        chapters = quiz.chapters,
        answers = quiz.answers,
    )

    fun toCategory(pogo: CategoryPogo): CategoryDbo {
        return CategoryDbo(pogo.id, pogo.title, pogo.order)
    }

    /**
     * The id is left 0, so the database gives the rows of all courses their ids in insertion order.
     */
    fun toChapter(pojo: ChapterPojo, id: Int, courseId: String): ChapterDbo {
        return ChapterDbo(0, courseId, pojo.title, pojo.text)
    }

    fun toCourse(pojo: CoursePojo): CourseDbo {
        // Arguments are positional, so their order must match CourseDbo's constructor; a page
        // image "p" is stored as "p.png" and toCourseItem with imgPath "img/" later gives
        // "img/p.png".
        return CourseDbo(
            pojo.id,
            pojo.title,
            pojo.description,
            pojo.disclaimer,
            pojo.quizQuestion,
            pojo.color,
            pojo.categoryId,
            pojo.order,
            pojo.time,
            pojo.previewImageName + ".png",
            pojo.mainImageName + ".png",
            pojo.pageImageName + ".png"
        )
    }

    fun toLessonFlags(obj: JsonObject, courseId: String): List<AnswerDbo> {
        // Each answer id is left 0, so the database numbers the answers in the object's order. The
        // value's JSON text must be exactly true or false; anything else, including a quoted
        // string or null, falls back to true.
        return obj.entries.mapIndexed { i, (question, isTrueInString) ->
            AnswerDbo(
                0,
                courseId,
                question,
                isTrueInString.toString().trim().toBooleanStrictOrNull() ?: true,
            )
        }
    }

    fun toLesson(question: String, i: Int, courseId: String): QuestionDbo {
        return QuestionDbo(id = 0, courseId = courseId, question = question)
    }
}
