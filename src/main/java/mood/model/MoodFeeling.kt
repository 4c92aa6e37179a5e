/*
 * Holds one feeling entry with a category and an integer state; DEFAULT is blank with state 1.
 */
package mood.model

import app.common.empty

data class MoodFeeling(
    val id: String,
    val name: String,
    val category: String,
    val position: Int,
    val predefined: Boolean,
    val state: Int
) {
    companion object {
        val DEFAULT = MoodFeeling(String.empty, String.empty, String.empty, 0, false, state = 1)
    }
}
