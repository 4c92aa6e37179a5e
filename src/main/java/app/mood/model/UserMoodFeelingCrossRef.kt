package app.mood.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index

/**
 * The composite key allows one link per feeling and mood pair, so inserting the same pair twice
 * conflicts. Both ids must exist in their parent tables.
 */
@Entity(primaryKeys = ["feelingId", "userMoodId"],
    foreignKeys = [ForeignKey(entity = UserMoodDbo::class, parentColumns = ["id"],
        childColumns = ["userMoodId"], onDelete = CASCADE, onUpdate = CASCADE), ForeignKey(
        entity = FeelingDbo::class, parentColumns = ["id"],
        childColumns = ["feelingId"], onDelete = CASCADE, onUpdate = CASCADE
    )], indices = [Index("userMoodId"), Index("feelingId")])
data class UserMoodFeelingCrossRef(
    val feelingId: String,
    val userMoodId: String
) {
    companion object
}
