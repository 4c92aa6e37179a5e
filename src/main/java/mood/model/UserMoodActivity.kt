/*
 * Records one logged mood entry: its date, comment, image path, mood level with a fraction, and
 * the feelings and activities chosen with it. The moodType, note and imagePath getters return the
 * mood, comment and img fields unchanged, so both sets of names read the same data.
 */
package mood.model

import app.common.empty
import com.jalnenex.breeze.moodcore.entity.Mood
import java.util.Date

data class UserMoodActivity(
    val id: String,
    val date: Date,
    val comment: String,
    val img: String,
    val mood: Mood,
    val moodFraction: Float,
    val feelings: List<MoodFeeling>,
    val activities: List<MoodActivity>
) {
    /** The names under which the journal, home and stats read the mood, note and photo. */
    val moodType: Mood get() = mood
    val note: String get() = comment
    val imagePath: String get() = img


    companion object {
        /**
         * Date() runs once when the companion initialises, so DEFAULT keeps that time rather than
         * the current one.
         */
        val DEFAULT = UserMoodActivity(
            String.empty,
            Date(),
            String.empty,
            String.empty,
            Mood.NONE,
            0f,
            listOf(),
            listOf()
        )

        /**
         * NORMAL differs from DEFAULT only in Mood.NORMAL and a fraction of 0.5, instead of
         * Mood.NONE and 0.
         */
        val NORMAL = UserMoodActivity(
            String.empty,
            Date(),
            String.empty,
            String.empty,
            Mood.NORMAL,
            0.5f,
            listOf(),
            listOf()
        )
    }
}
