package mood.model

/**
 * A mood entry: its date, mood, note, photo, feelings and activities.
 */
typealias UserMood = UserMoodActivity

/** The entry a new mood starts from (no mood chosen yet). */
val UserMoodActivity.Companion.default: UserMoodActivity get() = DEFAULT

val UserMoodActivity.Companion.empty: UserMoodActivity get() = DEFAULT

/** The row the feelings/activities lists start from. */
val MoodParamsData.Companion.default: MoodParamsData get() = DEFAULT

/** The details page's "not loaded yet" entry. */
val UserMoodActivity.Companion.EMPTY: UserMoodActivity get() = DEFAULT

/** The activity the editor's dialogs start from. */
val MoodActivity.Companion.default: MoodActivity get() = DEFAULT

fun MoodFeeling.Companion.getDefault(): MoodFeeling = DEFAULT
