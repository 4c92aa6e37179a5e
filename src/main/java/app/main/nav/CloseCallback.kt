package app.main.nav

import androidx.navigation.NavController

class CloseCallback(
    private val navController: NavController
) : () -> Unit {
    /**
     * popBackStack returns false when nothing can be popped; the result is ignored.
     */
    override fun invoke() {
        // Simply return to the last item in the stack
        navController.popBackStack()
    }
}
