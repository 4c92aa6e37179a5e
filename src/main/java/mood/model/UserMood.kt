package mood.model

/**
 * A mood entry: its date, mood, note, photo, feelings and activities.
 */
typealias UserMood = UserMoodActivity
