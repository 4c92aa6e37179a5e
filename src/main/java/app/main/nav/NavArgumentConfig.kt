package app.main.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavArgumentConfig {

    /**
     * Makes the argument a string; StringArgumentConfig.configure does exactly the same.
     */
    fun configure(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
