/*
 * Builds the mood_added event by flattening a mood's activities, feelings, counts and flags into
 * string params; the class is open so that EditedMoodAddedEvent can reuse the same params under
 * another name.
 */
package app.analytics.events2

import analytics2.AnalyticsEvent
import mood.model.MoodActivity
import mood.model.MoodFeeling

open class MoodAddedEvent(
    activities: List<MoodActivity>,
    commentLength: Int,
    feeling: List<MoodFeeling>,
    moodId: String,
    withImage: Boolean,
    addMoodButtonTappedOccurrence: Int,
    source: String,
) : AnalyticsEvent() {
    override val eventName = "mood_added"
    /**
     * The map is built once at construction; an empty list becomes "none", otherwise names are
     * comma-joined, e.g. activities A and B give "A,B".
     */
    private val properties = mapOf(
        "activities" to if (activities.isEmpty()) "none" else activities.joinToString(",") { activity ->
            activity.name
        },
        "comment_length" to commentLength.toString(),
        "feelings" to if (feeling.isEmpty()) "none" else feeling.joinToString(",") { feeling ->
            feeling.name
        },
        "mood_id" to moodId,
        "with_image" to withImage.toString(),
        "add_mood_button_tapped_occurrence" to addMoodButtonTappedOccurrence.toString(),
        "source" to source,
    )
    override val params get() = properties

    companion object
}
