/*
 * Room entity for a course category, keyed by a caller-supplied string id rather than a generated
 * one.
 */
package app.course.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = CategoriesTable.TABLE_NAME
)
data class CategoryDbo(
    @PrimaryKey
    @ColumnInfo(name = CategoriesTable.Columns.ID)
    val id: String,
    @ColumnInfo(name = CategoriesTable.Columns.TITLE)
    val title: String,
    @ColumnInfo(name = CategoriesTable.Columns.ORDER)
    val order: Int
) {
    companion object
}
