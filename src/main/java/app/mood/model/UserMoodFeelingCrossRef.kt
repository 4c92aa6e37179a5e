/*
 * Room join table linking user moods to feelings, one row per pair. The composite primary key on
 * feeling_id and id rejects a duplicate pair.
 */
package app.mood.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index

/**
 * Cascades mean that deleting a mood or feeling, or changing its key, deletes or rewrites its link
 * rows, and both key columns are indexed.
 */
@Entity(tableName = "user_mood_feeling_cross_db", primaryKeys = ["feeling_id", "id"],
    foreignKeys = [ForeignKey(entity = UserMoodDbo::class, parentColumns = ["id"],
        childColumns = ["id"], onDelete = CASCADE, onUpdate = CASCADE), ForeignKey(
        entity = FeelingDbo::class, parentColumns = ["feeling_id"],
        childColumns = ["feeling_id"], onDelete = CASCADE, onUpdate = CASCADE
    )], indices = [Index("id"), Index("feeling_id")])
data class UserMoodFeelingCrossRef(
    @ColumnInfo(name = "feeling_id") val feelingId: String,
    @ColumnInfo(name = "id") val userMoodId: String
) {
    /** The mood id, under the column name that the DAO reads. */
    val id: String get() = userMoodId

    companion object
}
