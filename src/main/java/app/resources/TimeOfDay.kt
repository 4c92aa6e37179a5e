package app.resources

/**
 * A time of day: hour 0-23 and minute 0-59.
 */
data class TimeOfDay(val hour: Int, val minute: Int) {
    companion object {
        /**
         * The reminder time shown when none can be read.
         */
        fun default() = TimeOfDay(20, 0)
    }
}
