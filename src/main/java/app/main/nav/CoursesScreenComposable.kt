package app.main.nav

import androidx.compose.ui.platform.b0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.jalnenex.breeze.courses.presentation.main.CoursesPageViewModel
import courses.page.CoursesPage
import o0.l_2
import o0.n_2
import t.d_2
import x3.j_2

class CoursesScreenComposable(private val router: AppRouter) {

    fun render(scope: d_2, backStackEntry: j_2, composer: l_2, changed: Int) {
        // Composition trace section start
        if (n_2.K()) {
            n_2.V(
                835350559,
                changed,
                -1,
                "com.jalnenex.breeze.main.MainGraph.<anonymous>.<anonymous> (MainNavGraph.kt:104)"
            )
        }
        // Factory built from the current context and the back stack entry
        val hiltViewModelFactory = q3.a_2.a(composer.q(b0_2.g()), backStackEntry)
        // Opened here and closed by composer.Q() once the view model is fetched; both calls must
        // stay paired.
        composer.g(1729797275)
        // Throws when no owner is provided, so this screen needs an enclosing view model store
        // owner.
        val owner = t3.a_2.a_5.a(composer, 6)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners with a default factory supply their own creation extras; any other owner falls
        // back to s3.a_2.a_3.b.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else s3.a_2.a_3.b
        val viewModel = t3.b_2.b(
            CoursesPageViewModel::class.java,
            owner,
            null,
            hiltViewModelFactory,
            extras,
            composer,
            37320,
            0
        )
        composer.Q()
        // The course id goes first and "courses" second.
        CoursesPage(
            viewModel = viewModel as CoursesPageViewModel,
            onSourceClick = { courseId -> router.navigateToEncodedSource(courseId, "courses") },
            composer = composer,
            changed = CoursesPageViewModel.stability
        )
        if (n_2.K()) {
            n_2.U()
        }
    }
}
