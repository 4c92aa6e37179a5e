/*
 * Sets a navigation argument's type to integer, so the route parses it as Int.
 */
package app.main.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object DefaultNavArgument {
    fun configure(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.IntType
    }
}
