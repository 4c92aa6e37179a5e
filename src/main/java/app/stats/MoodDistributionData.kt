/*
 * Mutable entry count plus per-mood fractions, with the StatsBase flags and period title.
 */
package app.stats

class MoodDistributionData(var count: Int = 0, var moodProgresses: List<MoodProgress> = emptyList()) : StatsBase()
