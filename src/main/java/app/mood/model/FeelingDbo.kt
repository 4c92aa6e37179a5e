/*
 * Room entity for one row of the feelings table, keyed by the feeling_id column.
 */
package app.mood.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "feelings"
)
/**
 * state defaults to 1, and predefined is read through a getter named isPredefined.
 */
data class FeelingDbo(
    @PrimaryKey @ColumnInfo(name = "feeling_id") val id: String,
    val name: String,
    val category: String,
    val position: Int,
    @get:JvmName("isPredefined") val predefined: Boolean,
    val state: Int = 1
) {
    companion object
}
