package app.course.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Each course in the list also carries its own nested result.
 */
data class CategoryWithCourses(
    @Embedded val category: CategoryDbo,
    @Relation(parentColumn = CategoriesTable.Columns.ID, entityColumn = CategoriesTable.Columns.ID)
    val courses: List<CourseWithResults>
)
