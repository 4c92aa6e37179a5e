package app.stats

/**
 * Subclasses call this with no arguments, so each starts unhighlighted, unmuted and untitled.
 */
open class StatsBase(var highlighted: Boolean = false, var muted: Boolean = false, var datePeriodTitle: String = "")
