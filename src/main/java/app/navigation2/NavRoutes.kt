/*
 * Defines the home-area screens as sealed singleton Route2 values. GraphRoutes.HomeGraph refers to
 * all three of them.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

sealed class NavRoutes(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    /**
     * None of these overrides isOptional or argName.
     */
    object HomeDashboard : NavRoutes("home_dashboard")

    object HomeMoods : NavRoutes("home_moods")

    object HomeStats: NavRoutes("home_stats")
}
