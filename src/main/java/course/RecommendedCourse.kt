/*
 * Holds one recommended course, plus one shared default instance.
 */
package course

import app.common.empty
import java.util.Date

data class RecommendedCourse(
    val courseId: String,
    val shownDate: Date,
    val name: String,
    val time: String,
    val passed: Boolean,
    val mainImageName: String
) {
    companion object {
        /**
         * Date() is read once, when the companion object is initialised, so every use of DEFAULT
         * shares that one shown date.
         */
        val DEFAULT =
            RecommendedCourse(String.empty(), Date(), String.empty(), String.empty(), false, String.empty())

        val default get() = DEFAULT
    }
}
