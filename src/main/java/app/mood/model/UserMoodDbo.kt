/*
 * Room entity for one recorded mood in the user_mood table, with its date, comment, image, mood
 * number and percentage.
 */
package app.mood.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "user_mood"
)
/**
 * Room can store the Date field only through a type converter registered on the database.
 */
data class UserMoodDbo(
    @PrimaryKey val id: String,
    val date: Date,
    val comment: String,
    val img: String,
    @ColumnInfo(name = "mood_id") val moodId: Int,
    @ColumnInfo(name = "mood_percent") val moodPercent: Int
) {
    companion object
}
