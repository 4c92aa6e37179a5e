/*
 * Mutable month labels and a nested list of moods, with the StatsBase flags and period title.
 */
package app.stats

import com.jalnenex.breeze.moodcore.entity.Mood

class YearInPixelData(var months: List<String> = emptyList(), var moods: List<List<Mood>> = emptyList()) : StatsBase()
