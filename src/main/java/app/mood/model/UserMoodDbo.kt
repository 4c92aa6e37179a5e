package app.mood.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "user_mood"
)
/**
 * Deleting a mood also removes all of its feeling and activity link rows.
 */
data class UserMoodDbo(
    @PrimaryKey val id: String,
    val date: Date,
    val comment: String,
    val img: String,
    val moodId: Int,
    val moodPercent: Int
) {
    companion object
}
