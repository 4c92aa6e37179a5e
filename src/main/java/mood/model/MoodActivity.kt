/*
 * Holds one activity entry with its name, image and position, plus a blank DEFAULT at position 0.
 */
package mood.model

import app.common.empty

data class MoodActivity(
    val id: String,
    val name: String,
    val img: String,
    val position: Int,
    val predefined: Boolean
) {

    companion object {
        val DEFAULT = MoodActivity(String.empty, String.empty, String.empty, 0, false)
    }
}
