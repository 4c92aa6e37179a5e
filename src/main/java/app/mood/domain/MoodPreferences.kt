package app.mood.domain

/**
 * The journal's first-use prompts and counters, implemented by app.mood.prefs.MoodPreferences. The
 * members after the stored values are the names under which the mood code reads and writes them.
 */
interface MoodPreferences {
    var needShowFirstFlowTutorial: Boolean
    var needShowFirstAddedCardAnimation: Boolean
    var addTapCount: Int
    var entryCount: Int

    /** The tutorial shown on the first mood flow. */
    fun readMood(): Boolean = needShowFirstFlowTutorial
    fun writeMood(value: Boolean) { needShowFirstFlowTutorial = value }

    /** The prompt shown after the first added mood card; false once it is done. */
    fun setFirstCardShown(value: Boolean) { needShowFirstAddedCardAnimation = value }
    val promptDismissed: Boolean get() = !needShowFirstAddedCardAnimation

    /** Taps on the add-mood button, also sent with the mood-added event. */
    fun getMoodCount(): Int = addTapCount
    fun setMoodCount(count: Int) { addTapCount = count }
    val value: Int get() = addTapCount

    /** Moods saved so far; edits do not count. */
    var counter: Int
        get() = entryCount
        set(count) { entryCount = count }
    val hasAnyMood: Boolean get() = entryCount > 0
}
