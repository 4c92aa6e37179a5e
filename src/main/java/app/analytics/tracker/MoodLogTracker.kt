package app.analytics.tracker

import analytics2.AnalyticsTracker
import app.analytics.events2.EditedMoodAddedEvent
import app.analytics.events2.MoodAddedEvent
import mood.model.MoodActivity
import mood.model.MoodFeeling

/**
 * Sends the mood-added events of the mood editor: [logMood] for a new entry, [logMoodUpdate] for
 * an edited one. selectedMood is the mood's name, dataId the add-mood tap count.
 */
class MoodLogTracker(private val analytics: AnalyticsTracker) {

    fun logMood(
        activities: List<MoodActivity>,
        noteLength: Int,
        feelings: List<MoodFeeling>,
        selectedMood: String,
        isImageAdded: Boolean,
        dataId: Int,
        form: String,
    ) = analytics.trackEvent(
        MoodAddedEvent(activities, noteLength, feelings, selectedMood, isImageAdded, dataId, form)
    )

    fun logMoodUpdate(
        activities: List<MoodActivity>,
        noteLength: Int,
        feelings: List<MoodFeeling>,
        selectedMood: String,
        isImageAdded: Boolean,
        dataId: Int,
        form: String,
    ) = analytics.trackEvent(
        EditedMoodAddedEvent(activities, noteLength, feelings, selectedMood, isImageAdded, dataId, form)
    )
}
