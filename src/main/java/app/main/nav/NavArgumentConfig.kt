package app.main.nav

import x3.b0_2
import x3.h_2

object NavArgumentConfig {

    /**
     * Sets the argument via b with b0_2.m; StringArgumentConfig.configure does exactly the same.
     */
    fun configure(navArgument: h_2) {
        navArgument.b(b0_2.m)
    }
}
