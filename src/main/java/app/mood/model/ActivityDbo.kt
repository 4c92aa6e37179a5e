/*
 * Room entity for one row of the activity table, keyed by the activity_id column.
 */
package app.mood.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "activity"
)
/**
 * state defaults to 1, and predefined is read through a getter named isPredefined.
 */
data class ActivityDbo(
    @PrimaryKey @ColumnInfo(name = "activity_id") val id: String,
    val name: String,
    val img: String,
    @get:JvmName("isPredefined") val predefined: Boolean,
    val position: Int,
    val state: Int = 1
) {
    companion object
}
