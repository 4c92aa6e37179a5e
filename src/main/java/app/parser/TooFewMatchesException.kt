/*
 * Parse error raised when a predicate matched fewer times than the required minimum.
 */
package app.parser

class TooFewMatchesException(
    input: String,
    position: Int,
    val minMatches: Int,
    val matchCount: Int
) : ParseException2(input, "expected at least $minMatches matches of predicate; only matched $matchCount", position)
