/*
 * Lists the flashcard screens as sealed singleton Route2 destinations. Each passes only its route
 * string and inherits isOptional false and an empty argName.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

/**
 * All routes share the "fc_" prefix, for example "fc_game_screen".
 */
sealed class FlashcardDestination(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    companion object

    object FlashcardInfoScreen: FlashcardDestination("fc_info_screen")

    object FlashcardGameScreen: FlashcardDestination("fc_game_screen")

    object FlashcardInfoResult: FlashcardDestination("fc_info_result")
    
}
