/*
 * Bundles the stats results, each nullable, with a locked flag. EMPTY holds Mood.NONE and empty
 * lists, while UNSET holds null in every field, so a null check tells the two apart.
 */
package app.stats

import com.jalnenex.breeze.moodcore.entity.Mood

data class StatsDataContainer(
    val currentMood: Mood?,
    val moodStats: List<MoodProgress>?,
    val activityStats: List<ActivityProgress>?,
    val feelingStats: List<FeelingsProgress>?,
    val joyDownContainer: JoyDownContainer?,
    val locked: Boolean,
) {
    companion object {
        val EMPTY = StatsDataContainer(
            Mood.NONE,
            emptyList(),
            emptyList(),
            emptyList(),
            JoyDownContainer(emptyList(), emptyList()),
            false
        )
        /**
         * Returns the shared EMPTY instance each time, not a new object.
         */
        val empty: StatsDataContainer
            get() = EMPTY

        val UNSET = StatsDataContainer(null, null, null, null, null, false)
        val unset: StatsDataContainer
            get() = UNSET
    }
}
