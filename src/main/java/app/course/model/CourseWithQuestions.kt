/*
 * Room result that nests a course with its result and attaches every question whose courseId
 * matches.
 */
package app.course.model

import androidx.room.Embedded
import androidx.room.Relation

data class CourseWithQuestions(
    @Embedded val course: CourseWithResults,
    @Relation(
        parentColumn = CoursesTable.ID, entityColumn = QuestionsTable.Columns.COURSE_ID,
        entity = QuestionDbo::class
    )
    val questions: List<QuestionDbo>
)
