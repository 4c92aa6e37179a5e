/*
 * Room result of one category with each course whose category matches its id, every course
 * carrying its result.
 */
package app.course.model

import androidx.room.Embedded
import androidx.room.Relation

data class CategoryWithCourses(
    @Embedded val category: CategoryDbo,
    @Relation(parentColumn = CategoriesTable.Columns.ID, entityColumn = CoursesTable.Columns.CATEGORY, entity = CourseDbo::class)
    val courses: List<CourseWithResults>
)
