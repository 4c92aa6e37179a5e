package app.mood.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index

/**
 * The composite key allows one link per activity and mood pair, so inserting the same pair twice
 * conflicts. Both ids must exist in their parent tables.
 */
@Entity(primaryKeys = ["activityId", "userMoodId"],
    foreignKeys = [ForeignKey(entity = UserMoodDbo::class, parentColumns = ["id"],
        childColumns = ["userMoodId"], onDelete = CASCADE, onUpdate = CASCADE), ForeignKey(
        entity = ActivityDbo::class, parentColumns = ["id"],
        childColumns = ["activityId"], onDelete = CASCADE, onUpdate = CASCADE
    )], indices = [Index("userMoodId"), Index("activityId")])
data class UserMoodActivityCrossRef(
    val activityId: String,
    val userMoodId: String
) {
    companion object
}
