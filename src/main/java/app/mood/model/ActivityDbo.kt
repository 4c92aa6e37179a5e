package app.mood.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "activity"
)
/**
 * Deleting or re-keying an activity also deletes or rewrites its UserMoodActivityCrossRef rows.
 */
data class ActivityDbo(
    @PrimaryKey val id: String,
    val name: String,
    val img: String,
    val predefined: Boolean,
    val position: Int,
    val state: Int = 1
) {
    companion object
}
