package app.category

/**
 * The hue ranges (degrees on the colour wheel) that the course-of-the-day card's background spans:
 * the first while the courses page opens, the second once it has settled.
 */
object HueRanges {
    val firstRange = 200f..235f
    val secondRange = 235f..270f
}
