/*
 * Holds one course's texts, image names, sort order and status, with read-only aliases over some
 * of those fields and one shared blank instance.
 */
package app.course

import app.common.empty
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus

data class CourseItem(
    val id: String,
    val title: String,
    val description: String,
    val disclaimer: String,
    val quizQuestion: String,
    val color: String,
    val category: String,
    val time: String,
    val order: Int,
    val mainImageName: String,
    val pageImageName: String,
    val status: CourseItemStatus
) {
    /**
     * Other names under which the pages read the course: its image file, title, subtitle and id.
     */
    val imagePath: String get() = mainImageName
    val name: String get() = title
    val code: String get() = disclaimer
    val ID: String get() = id

    companion object {
        /**
         * The blank course has order 0 and status OPEN, and every text and image field is
         * String.empty.
         */
        val EMPTY = CourseItem(
            String.empty, String.empty, String.empty, String.empty,
            String.empty, String.empty, String.empty, String.empty,
            0, String.empty, String.empty, CourseItemStatus.OPEN
        )

        /**
         * Returns the same EMPTY object on every read, so identity checks against either name
         * agree.
         */
        val empty: CourseItem get() = EMPTY
    }
}
