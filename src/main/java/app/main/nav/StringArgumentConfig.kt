/*
 * Sets a navigation argument's type to string, the same as NavArgumentConfig.configure.
 */
package app.main.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringArgumentConfig {

    fun configure(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
