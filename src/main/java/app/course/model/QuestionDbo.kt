/*
 * Room entity for one quiz question belonging to a course, keyed by a generated int.
 */
package app.course.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Cascade delete removes a course's questions along with it, and the courseId index serves
 * per-course lookups.
 */
@Entity(
    tableName = QuestionsTable.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = CourseDbo::class,
        parentColumns = [CoursesTable.ID],
        childColumns = [QuestionsTable.Columns.COURSE_ID],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(QuestionsTable.Columns.COURSE_ID)]
)
data class QuestionDbo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = QuestionsTable.Columns.ID)
    val id: Int,
    @ColumnInfo(name = QuestionsTable.Columns.COURSE_ID)
    val courseId: String,
    @ColumnInfo(name = QuestionsTable.Columns.TEXT)
    val question: String
) {
    companion object
}
