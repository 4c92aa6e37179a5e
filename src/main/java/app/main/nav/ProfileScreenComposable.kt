package app.main.nav

import app.navigation2.NavItem
import app.passcode.navigation.passcodeGraph
import o0.l_2
import o0.n_2
import t.d_2
import x3.j_2
import x3.w_2

class ProfileScreenComposable(private val navController: w_2) {

    fun render(scope: d_2, backStackEntry: j_2, composer: l_2, changed: Int) {
        // Composition trace section start
        if (n_2.K()) {
            n_2.V(
                -1073423417,
                changed,
                -1,
                "com.jalnenex.breeze.main.MainGraph.<anonymous>.<anonymous> (MainNavGraph.kt:310)"
            )
        }
        // Same wiring as the other passcode screens, with Profile as navItem; back calls
        // navController.d0(), changed 8, default 0.
        passcodeGraph(
            navItem = NavItem.Profile,
            onBack = { navController.d0() },
            composer = composer,
            changed = 8,
            default = 0
        )
        if (n_2.K()) {
            n_2.U()
        }
    }
}
