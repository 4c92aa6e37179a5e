/*
 * Defines the closed set of navigation destinations as a sealed class. Each object supplies only
 * its route name, so restoreState and arguments keep their defaults.
 */
package app.navigation

import app.common.EMPTY

internal sealed class Route(
    override val name: String,
    val restoreState: Boolean = false,
    internal val arguments: String = String.EMPTY,
) : Destination {

    companion object

    object Splash : Route(name = "splash")

    object OnboardingAnimated : Route(name = "ob_animated")

    object SyroTro : Route(name = "ob_funnel")

    object OnboardingUserName : Route(name = "ob_user_name")

    object Main : Route(name = "main")

}
