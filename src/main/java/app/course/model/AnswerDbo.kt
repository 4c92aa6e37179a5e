/*
 * Room entity for one answer option of a course's quiz, tied to its course through courseId.
 */
package app.course.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a course cascades to its answers, and the courseId index keeps per-course lookups and
 * that cascade from scanning the table.
 */
@Entity(
    tableName = AnswersTable.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = CourseDbo::class,
        parentColumns = [CoursesTable.ID],
        childColumns = [AnswersTable.Columns.COURSE_ID],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(AnswersTable.Columns.COURSE_ID)]
)
data class AnswerDbo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = AnswersTable.Columns.ID)
    val id: Int,
    @ColumnInfo(name = AnswersTable.Columns.COURSE_ID)
    val courseId: String,
    @ColumnInfo(name = AnswersTable.Columns.ANSWER)
    val answer: String,
    @ColumnInfo(name = AnswersTable.Columns.IS_TRUE)
    val isTrue: Boolean
) {
    companion object
}
