/*
 * Lists the course screens as sealed singleton Route2 values. Each carries only its fixed route
 * string, with isOptional false and an empty argName by default.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

sealed class Destination(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    companion object

    /**
     * These three use the routes "course_info", "course_quiz" and "course_finish".
     */
    object CourseInfo : Destination("course_info")
    object CourseQuiz : Destination("course_quiz")
    object CourseFinish : Destination("course_finish")
}
