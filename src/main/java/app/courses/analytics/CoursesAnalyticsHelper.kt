/*
 * Turns course actions into tracker events; each event has a fixed name and carries the course id
 * plus a source or page value.
 */
package app.courses.analytics

import analytics2.AnalyticsTracker

/**
 * The courses' analytics: each call sends one event with its values to the app's tracker.
 */
class CoursesAnalyticsHelper(private val tracker: AnalyticsTracker) {

    /**
     * mapOf keeps the pairs in the given order, and a repeated key would keep only its last value.
     */
    private fun send(name: String, vararg params: Pair<String, String>) = tracker.logEvent(name, mapOf(*params))

    fun trackCourseClick(courseId: String, source: String) = send("course_click", "course_id" to courseId, "source" to source)

    fun trackCourse(courseId: String, source: String) = send("course_start", "course_id" to courseId, "source" to source)

    fun trackPageView(courseId: String, page: String) = send("course_page_view", "course_id" to courseId, "page" to page)

    fun trackQuizCompleted(courseId: String, source: String) =
        send("course_completed", "course_id" to courseId, "source" to source)
}
