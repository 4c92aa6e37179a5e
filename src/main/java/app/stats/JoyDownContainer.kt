/*
 * Immutable pair of joy and down activity lists, each entry an ActivityProgress.
 */
package app.stats

data class JoyDownContainer(val joyActivities: List<ActivityProgress>, val downActivities: List<ActivityProgress>)
