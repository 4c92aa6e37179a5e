/*
 * Converts an activity to the shared parameter shape, leaving header and category empty.
 */
package mood.model

import app.common.empty

fun MoodActivity.toMoodParams() = MoodParamsData(
    id = id,
    header = String.empty,
    name = name,
    category = String.empty,
    img = img,
    position = position,
    predefined = predefined
)
