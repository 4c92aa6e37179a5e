/*
 * Names the top-level navigation graphs as sealed singleton Route2 values. Unlike the destination
 * classes, isOptional defaults to true here.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

sealed class GraphRoutes(
    override val route: String,
    private val isOptional: Boolean = true,
    private val argName: String = String.empty()
) : Route2 {
    /**
     * HomeGraph also exposes the three home screens. These are the same NavRoutes singletons, not
     * copies.
     */
    object HomeGraph: GraphRoutes("home_graph") {
        val dashboardRoute = NavRoutes.HomeDashboard
        val moodsRoute = NavRoutes.HomeMoods
        val statsRoute = NavRoutes.HomeStats
    }
    object CoursesGraph: GraphRoutes("courses_graph")
    object TestsGraph: GraphRoutes("tests_graph")
    object SettingsGraph: GraphRoutes("settings_graph")
}
