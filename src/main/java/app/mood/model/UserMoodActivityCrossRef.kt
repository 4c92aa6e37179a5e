/*
 * Room join table linking user moods to activities, one row per pair. The composite primary key on
 * activity_id and id rejects a duplicate pair.
 */
package app.mood.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index

/**
 * Cascades mean that deleting a mood or activity, or changing its key, deletes or rewrites its
 * link rows, and both key columns are indexed.
 */
@Entity(tableName = "user_mood_activity_cross_db", primaryKeys = ["activity_id", "id"],
    foreignKeys = [ForeignKey(entity = UserMoodDbo::class, parentColumns = ["id"],
        childColumns = ["id"], onDelete = CASCADE, onUpdate = CASCADE), ForeignKey(
        entity = ActivityDbo::class, parentColumns = ["activity_id"],
        childColumns = ["activity_id"], onDelete = CASCADE, onUpdate = CASCADE
    )], indices = [Index("id"), Index("activity_id")])
data class UserMoodActivityCrossRef(
    @ColumnInfo(name = "activity_id") val activityId: String,
    @ColumnInfo(name = "id") val userMoodId: String
) {
    /** The mood id, under the column name that the DAO reads. */
    val id: String get() = userMoodId

    companion object
}
