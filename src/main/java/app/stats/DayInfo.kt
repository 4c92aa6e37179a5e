/*
 * Pairs a day name with whether that day had an activity.
 */
package app.stats

data class DayInfo(val name: String, val withActivity: Boolean)
