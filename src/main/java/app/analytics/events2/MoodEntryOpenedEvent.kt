/*
 * Event for opening a mood entry, sending the id and source params.
 */
package app.analytics.events2

class MoodEntryOpenedEvent(
    id: String,
    source: String = "mood",
) : MoodEventBase(id, source) {
    override val eventName = "mood_entry_opened"

    companion object
}
