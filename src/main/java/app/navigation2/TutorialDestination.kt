/*
 * Declares the tutorial's single screen as a sealed Route2 singleton, "tutorial_main", with
 * default isOptional and argName.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

sealed class TutorialDestination(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {

    object TutorialMain: TutorialDestination("tutorial_main")
}
