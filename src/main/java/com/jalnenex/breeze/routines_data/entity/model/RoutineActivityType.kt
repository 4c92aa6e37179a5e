/*
 * Maps routine activity kinds to their stored title strings and back.
 */
package com.jalnenex.breeze.routines_data.entity.model

enum class RoutineActivityType(
    val title: String,
) {
    CALM_YOUR_ANXIETY("calmYourAnxiety"),
    FLOWER_CHAIN("flowerChain"),
    LETS_GO_OF_STRESS("letGoOfStress"),
    PRACTICE_GRATITUDE("practiceGratitude"),
    TRACK_YOUR_MOOD("trackYourMood"),
    CUSTOM("custom"),
    ;

    companion object {
        fun fromTitle(title: String): RoutineActivityType {
            // first throws NoSuchElementException when no title matches, and the match is
            // case-sensitive.
            return entries.first { it.title == title }
        }
    }
}
