package app.resources

/**
 * A time of day on the 24-hour clock, e.g. TimeOfDay(14, 5) for 14:05.
 */
data class TimeOfDay(val hour: Int, val minute: Int) {
    companion object {
        fun default() = TimeOfDay(0, 0)
    }
}
