/*
 * Room entity for one chapter of a course, holding a title and body text and linked to the course
 * by courseId.
 */
package app.course.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A chapter is deleted with its course by cascade. courseId is indexed for both per-course queries
 * and that cascade.
 */
@Entity(
    tableName = ChaptersTable.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = CourseDbo::class,
        parentColumns = [CoursesTable.ID],
        childColumns = [ChaptersTable.Columns.COURSE_ID],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(ChaptersTable.Columns.COURSE_ID)]
)
data class ChapterDbo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ChaptersTable.Columns.ID)
    val id: Int,
    @ColumnInfo(name = ChaptersTable.Columns.COURSE_ID)
    val courseId: String,
    @ColumnInfo(name = ChaptersTable.Columns.TITLE)
    val title: String,
    @ColumnInfo(name = ChaptersTable.Columns.TEXT)
    val text: String
) {
    companion object
}
