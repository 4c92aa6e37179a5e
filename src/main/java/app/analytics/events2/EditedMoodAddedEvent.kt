/*
 * Edited-mood counterpart of MoodAddedEvent: every argument is forwarded unchanged, so the params
 * match the parent's exactly and only the event name differs.
 */
package app.analytics.events2

import mood.model.MoodActivity
import mood.model.MoodFeeling

class EditedMoodAddedEvent(
    activities: List<MoodActivity>,
    commentLength: Int,
    feeling: List<MoodFeeling>,
    moodId: String,
    withImage: Boolean,
    addMoodButtonTappedOccurrence: Int,
    source: String,
) : MoodAddedEvent(
	activities,
	commentLength,
	feeling,
	moodId,
	withImage,
	addMoodButtonTappedOccurrence,
	source,
) {
	override val eventName = "edited_mood_added"

	companion object
}
