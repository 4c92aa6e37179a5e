/*
 * Mutable chart state: mood list, average mood defaulting to Mood.NONE and an enabled flag, plus
 * the StatsBase fields.
 */
package app.stats

import com.jalnenex.breeze.moodcore.entity.Mood

class ChartData(
    var moods: List<Mood> = emptyList(),
    var averageMood: Mood = Mood.NONE,
    var enabled: Boolean = false
) : StatsBase()
