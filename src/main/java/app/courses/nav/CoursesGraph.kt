/*
 * Hosts the course flow in a NavHost with three screens: course info, then quiz, then finish. Each
 * screen gets its own ViewModel, built from a Hilt entry point on the hosting Activity. Screen
 * callbacks move the flow forward through a CoursesNavigator, and exits such as unlock, opening a
 * course, account creation and back go up to the caller. The info screen takes its id from the
 * courseId parameter, while the quiz and finish screens read theirs from the route.
 */
package app.courses.nav

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.common.BLANK
import wb.CourseFinishPage
import wb.CourseFinishViewModel
import app.courses.info.CourseInfoPage
import app.courses.info.CourseInfoViewModel
import app.courses.quiz.CourseQuizPage
import app.courses.quiz.CourseQuizViewModel
import app.di.ViewModelFactoryProvider
import app.navigation2.Destination
import dagger.hilt.android.EntryPointAccessors

@Composable
fun CoursesGraph(
    startDestination: Destination = Destination.CourseInfo,
    courseId: String,
    source: String,
    openUnlockScreen: (String) -> Unit,
    openCourseScreen: (String) -> Unit,
    onCreateAccountOffering: () -> Unit,
    onBackPress: () -> Unit,
) {
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = startDestination.route,
    ) {
        // The navigator pops the back stack to startDestination inclusive on every forward move.
        // So once the user leaves the first screen, back never returns to it.
        val navigator = CoursesNavigator(startDestination, navController)
        composable(
            route = Destination.CourseInfo.route,
        ) {
            // The assisted factory comes from the Activity's Hilt entry point. The composition's
            // context must be an Activity, or the cast throws ClassCastException.
            val activityViewModelFactory =
                EntryPointAccessors
                    .fromActivity((LocalContext.current as Activity), ViewModelFactoryProvider::class.java)
                    .courseInfoViewModelFactory()
            // viewModel() scopes the instance to this destination's back stack entry. The factory
            // runs only on first creation, and later recompositions reuse the same instance,
            // keeping its original id and source.
            val coursesViewModel =
                viewModel<CourseInfoViewModel>(
                    factory =
                        CourseInfoViewModel.provideFactory(
                            assistedFactory = activityViewModelFactory,
                            id = courseId,
                            source = source,
                        ),
                )
            // The id the page hands to onStartClick, not the outer courseId, is what goes into the
            // quiz route.
            CourseInfoPage(
                viewModel = coursesViewModel,
                onStartClick = { courseId ->
                    navigator.navigateToUnlock(courseId)
                },
                openUnlockScreen = openUnlockScreen,
                onBackPress = onBackPress,
            )
        }
        // The quiz id comes from the {id} path segment that CoursesNavigator appends. A missing
        // argument falls back to String.BLANK instead of null.
        composable(
            route = Destination.CourseQuiz.route + "/{id}",
            arguments =
                listOf(
                    navArgument("id") {
                        type = NavType.StringType
                    },
                ),
        ) { backStackEntry ->
            val courseId = backStackEntry.arguments?.getString("id") ?: String.BLANK
            val activityViewModelFactory =
                EntryPointAccessors
                    .fromActivity((LocalContext.current as Activity), ViewModelFactoryProvider::class.java)
                    .courseQuizViewModelFactory()
            val courseQuizViewModel =
                viewModel<CourseQuizViewModel>(
                    factory =
                        CourseQuizViewModel.provideFactory(
                            assistedFactory = activityViewModelFactory,
                            id = courseId,
                            source = source,
                        ),
                )
            // The course value reported on finish becomes the id in the finish route.
            CourseQuizPage(
                viewModel = courseQuizViewModel,
                onBackPress = onBackPress,
                onCourseFinished = { course ->
                    navigator.navigateToCourse(course)
                },
            )
        }
        composable(
            route = Destination.CourseFinish.route + "/{id}",
            arguments =
                listOf(
                    navArgument("id") {
                        type = NavType.StringType
                    },
                ),
        ) { backStackEntry ->
            val courseId = backStackEntry.arguments?.getString("id") ?: String.BLANK
            val activityViewModelFactory =
                EntryPointAccessors
                    .fromActivity((LocalContext.current as Activity), ViewModelFactoryProvider::class.java)
                    .courseFinishViewModelFactory()
            // Unlike the info and quiz ViewModels, this one is built from the id alone, without
            // source.
            val coursesViewModel =
                viewModel<CourseFinishViewModel>(
                    factory =
                        CourseFinishViewModel.provideFactory(
                            assistedFactory = activityViewModelFactory,
                            id = courseId,
                        ),
                )
            // Leaving the flow is up to the caller: opening a course, account creation and back go
            // straight to the outer callbacks.
            CourseFinishPage(
                viewModel = coursesViewModel,
                openCourseClick = openCourseScreen,
                onCreateAccountOffering = onCreateAccountOffering,
                onBackPress = onBackPress,
            )
        }
    }
}
