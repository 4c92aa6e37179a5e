/*
 * Shows the courses page with a Hilt-built view model and sends course taps to the router.
 */
package app.main.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.jalnenex.breeze.courses.presentation.main.CoursesPageViewModel
import courses.page.CoursesPage

class CoursesScreenComposable(private val router: AppRouter) {

    @Composable
    fun render(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Factory built from the current context and the back stack entry
        val hiltViewModelFactory = HiltViewModelFactory(LocalContext.current, backStackEntry)
        // Hilt builds the view model with this entry's arguments as its saved-state defaults.
        val viewModel = viewModel<CoursesPageViewModel>(factory = hiltViewModelFactory)
        // Each course tap passes its id to the router with the fixed source "courses", without
        // popping this page first.
        CoursesPage(
            viewModel = viewModel,
            onCourseOpenClick = { courseId -> router.navigateToEncodedSource(courseId, "courses") },
        )
    }
}
