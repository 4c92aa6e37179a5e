/*
 * Sets a navigation argument's type to string, so the route passes it as text.
 */
package app.main.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ShareAuthorNavArgument {
    fun configure(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
