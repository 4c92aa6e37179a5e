/*
 * Declares the mood screens as sealed singleton Route2 destinations. Unlike most destination
 * classes, every object here sets an argument name.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

/**
 * Each of the three objects sets argName to "id" while keeping isOptional false.
 */
sealed class MoodDestination(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    companion object

    object MoodCreate: MoodDestination("mood_create", argName = "id")

    /**
     * This object's route is "mood_edit".
     */
    object SolriVik: MoodDestination("mood_edit", argName = "id")

    object MoodDetails: MoodDestination("mood_details", argName = "id")
}
