/*
 * Room entity that records whether a course was passed.
 */
package app.course.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The id is both the primary key and the foreign key to the course, so each course has at most one
 * result, which is deleted with the course.
 */
@Entity(
    tableName = ResultsTable.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = CourseDbo::class,
        parentColumns = [CoursesTable.ID],
        childColumns = [ResultsTable.Columns.ID],
        onDelete = ForeignKey.CASCADE
    )]
)
data class ResultDbo(
    @PrimaryKey
    @ColumnInfo(name = ResultsTable.Columns.ID)
    val id: String,
    @ColumnInfo(name = ResultsTable.Columns.TIMESTAMP)
    val passed: Boolean
) {
    companion object
}
