/*
 * Mood-entry deletion event that sends the id and source params from MoodEventBase.
 */
package app.analytics.events2

class MoodEntryDeletedEvent(
    id: String,
    source: String = "mood"
) : MoodEventBase(id, source) {
    override val eventName = "mood_entry_deleted"

    companion object
}
