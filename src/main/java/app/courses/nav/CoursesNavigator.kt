/*
 * Moves the course flow forward. Each call opens the quiz or finish route with the escaped course
 * id appended, keeps a single top copy, and pops the back stack through the start destination
 * inclusively.
 */
package app.courses.nav

import androidx.navigation.NavHostController
import androidx.navigation.PopUpToBuilder
import app.common.escapeQueryChars
import app.navigation2.Destination

internal class CoursesNavigator(
    private val startDestination: Destination,
    private val navController: NavHostController,
) {
    /**
     * Opens the finish screen. The quiz above the start destination is popped along with it, so
     * back from the finish screen skips the whole flow.
     */
    fun navigateToCourse(courseId: String) {
        val safeId = courseId.escapeQueryChars()
        navController.navigate("${Destination.CourseFinish.route}/$safeId") {
            launchSingleTop = true
            // Removes everything up to and including the start destination from the back stack.
            popUpTo(
                route = startDestination.route,
                popUpToBuilder = PopUpToCoursesUnlock::popUpToInclusive,
            )
        }
    }

    fun navigateToUnlock(courseId: String) {
        val safeId = courseId.escapeQueryChars()
        navController.navigate("${Destination.CourseQuiz.route}/$safeId") {
            launchSingleTop = true
            popUpTo(
                route = startDestination.route,
                popUpToBuilder = PopUpToCoursesDetail::popUpToInclusive,
            )
        }
    }

    /**
     * Both helper objects set inclusive = true and differ only in name, so both navigate methods
     * pop the start destination too.
     */
    private object PopUpToCoursesUnlock {
        fun popUpToInclusive(builder: PopUpToBuilder) {
            builder.inclusive = true
        }
    }

    private object PopUpToCoursesDetail {
        fun popUpToInclusive(builder: PopUpToBuilder) {
            builder.inclusive = true
        }
    }
}
