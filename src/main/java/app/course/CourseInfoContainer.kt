/*
 * Pairs a course with its question strings; EMPTY and empty() return one shared blank instance.
 */
package app.course

data class CourseInfoContainer(
    val course: CourseItem,
    val questions: List<String>
) {
    companion object {
        val EMPTY = CourseInfoContainer(CourseItem.EMPTY, emptyList())

        fun empty() = EMPTY
    }
}
