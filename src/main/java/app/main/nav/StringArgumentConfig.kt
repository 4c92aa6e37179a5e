package app.main.nav

import x3.b0_2
import x3.h_2

object StringArgumentConfig {

    /**
     * Identical to NavArgumentConfig.configure, so a change to one leaves the other unchanged.
     */
    fun configure(navArgument: h_2) {
        navArgument.b(b0_2.m)
    }
}
