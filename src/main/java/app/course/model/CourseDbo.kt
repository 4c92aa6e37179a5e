/*
 * Room entity for a course. Answers, chapters, questions and results all point at this row through
 * foreign keys, so deleting a course cascades to all of them. Its id is a string the caller
 * chooses, not a generated one.
 */
package app.course.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = CoursesTable.TABLE_NAME
)
data class CourseDbo(
    @PrimaryKey
    @ColumnInfo(name = CoursesTable.Columns.ID)
    val id: String,
    @ColumnInfo(name = CoursesTable.Columns.TITLE)
    val title: String,
    @ColumnInfo(name = CoursesTable.Columns.DESCRIPTION)
    val description: String,
    @ColumnInfo(name = CoursesTable.Columns.DISCLAIMER)
    val disclaimer: String,
    @ColumnInfo(name = CoursesTable.Columns.QUIZ_QUESTION)
    val quizQuestion: String,
    @ColumnInfo(name = CoursesTable.Columns.COLOR)
    val color: String,
    @ColumnInfo(name = CoursesTable.Columns.CATEGORY)
    val category: String,
    @ColumnInfo(name = CoursesTable.Columns.ORDER)
    val order: Int,
    @ColumnInfo(name = CoursesTable.Columns.TIME)
    val time: String,
    @ColumnInfo(name = CoursesTable.Columns.IMAGE_PREVIEW_NAME)
    val previewImageName: String,
    @ColumnInfo(name = CoursesTable.Columns.IMAGE_MAIN_NAME)
    val mainImageName: String,
    @ColumnInfo(name = CoursesTable.Columns.IMAGE_PAGE_NAME)
    val pageImageName: String
) {
    companion object
}
