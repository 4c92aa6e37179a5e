/*
 * Pairs a course with its result row; the result is null when none is stored.
 */
package app.course.model

import androidx.room.Embedded
import androidx.room.Relation

data class CourseWithResults(
    @Embedded val courseDbo: CourseDbo,
    @Relation(parentColumn = CoursesTable.ID, entityColumn = ResultsTable.Columns.ID)
    val result: ResultDbo?
)
