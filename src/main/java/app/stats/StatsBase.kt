package app.stats

/**
 * Subclasses call this with no arguments, so each starts unhighlighted, unmuted and untitled.
 */
open class StatsBase(var highlighted: Boolean = false, var muted: Boolean = false, var datePeriodTitle: String = "") {
    /** The names under which the stats cards read them: entries before the period, entries after it or a past period, and its title. */
    val canGoBack: Boolean get() = highlighted
    val canGoForward: Boolean get() = muted
    val periodLabel: String get() = datePeriodTitle
}
