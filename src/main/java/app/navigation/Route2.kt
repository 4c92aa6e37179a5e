package app.navigation

/**
 * A destination of a navigation graph, named by its route.
 */
interface Route2 {
    val route: String
}
