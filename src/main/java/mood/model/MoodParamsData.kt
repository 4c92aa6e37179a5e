/*
 * Holds the fields that feelings and activities share, so both convert into one shape through
 * their toMoodParams mappers.
 */
package mood.model

import app.common.empty
import app.common.unsetIndex

/* Common for [MoodFeeling] and [MoodActivity] */
data class MoodParamsData(
    val id: String,
    val header: String,
    val name: String,
    val category: String,
    val img: String,
    val position: Int,
    val predefined: Boolean
) {

    companion object {
        /**
         * DEFAULT uses Int.unsetIndex for position, while the feeling and activity defaults use 0.
         */
        val DEFAULT = MoodParamsData(
            String.empty,
            String.empty,
            String.empty,
            String.empty,
            String.empty,
            Int.unsetIndex,
            false
        )
    }
}
