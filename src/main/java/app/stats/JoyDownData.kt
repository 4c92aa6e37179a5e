/*
 * Mutable counterpart of JoyDownContainer that also carries the StatsBase flags and period title.
 */
package app.stats

class JoyDownData(
    var joyActivities: List<ActivityProgress> = emptyList(),
    var downActivities: List<ActivityProgress> = emptyList(),
) : StatsBase()
