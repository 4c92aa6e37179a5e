/*
 * Converts a feeling to the shared parameter shape, keeping its category but leaving header and
 * image empty.
 */
package mood.model

import app.common.empty

fun MoodFeeling.toMoodParams() = MoodParamsData(
    id = id,
    header = String.empty,
    name = name,
    category = category,
    img = String.empty,
    position = position,
    predefined = predefined
)
