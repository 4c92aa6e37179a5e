/*
 * Room result that loads a course with all of its chapters and all of its answer options, both
 * matched by course id.
 */
package app.course.model

import androidx.room.Embedded
import androidx.room.Relation

data class CourseQuiz(
    @Embedded val course: CourseDbo,
    @Relation(parentColumn = CoursesTable.ID, entityColumn = ChaptersTable.Columns.COURSE_ID)
    val chapters: List<ChapterDbo>,
    @Relation(parentColumn = CoursesTable.ID, entityColumn = AnswersTable.Columns.COURSE_ID)
    val answers: List<AnswerDbo>
)
