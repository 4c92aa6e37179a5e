/*
 * Room query result pairing a user_mood row with its feelings and activities. Each list is found
 * through its cross-reference table by matching the mood id.
 */
package app.mood.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Room fills each relation with its own query after loading the embedded row.
 */
data class UserMoodWithParams(
    @Embedded val userMoodDbo: UserMoodDbo?,
    @Relation(
        parentColumn = "id",
        entityColumn = "feeling_id",
        associateBy = Junction(
            UserMoodFeelingCrossRef::class,
            parentColumn = "id",
            entityColumn = "feeling_id"
        )
    )
    val feelings: List<FeelingDbo>?,
    @Relation(
        parentColumn = "id",
        entityColumn = "activity_id",
        associateBy = Junction(
            UserMoodActivityCrossRef::class,
            parentColumn = "id",
            entityColumn = "activity_id"
        )
    )
    val activities: List<ActivityDbo>?
)
