package app.mood.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "feeling"
)
/**
 * Deleting or re-keying a feeling also deletes or rewrites its UserMoodFeelingCrossRef rows.
 */
data class FeelingDbo(
    @PrimaryKey val id: String,
    val name: String,
    val category: String,
    val position: Int,
    val predefined: Boolean,
    val state: Int = 1
) {
    companion object
}
