/*
 * Pairs a list of moods with an optional average mood; the empty instance has neither.
 */
package containers

import com.jalnenex.breeze.moodcore.entity.Mood

data class MoodChartDataContainer(val moods: List<Mood>, val averageMood: Mood?) {
    companion object {
        val empty = MoodChartDataContainer(emptyList(), null)
    }
}
