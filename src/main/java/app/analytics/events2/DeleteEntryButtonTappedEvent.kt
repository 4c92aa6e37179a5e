/*
 * Delete-button event using MoodEventBase's id and source params; source defaults to mood.
 */
package app.analytics.events2

class DeleteEntryButtonTappedEvent(
    id: String,
    source: String = "mood",
) : MoodEventBase(id, source) {
    override val eventName = "delete_entry_button_tapped"

    companion object
}
