/*
 * Averages moods by ordinal, rounding up, and maps the result onto a selectable mood.
 */
package com.jalnenex.breeze.moodcore.entity

import kotlin.math.ceil

fun List<Mood>.averageMood(): Mood {
    val sum = this.sumOf { mood -> mood.ordinal }
    // For example, SAD(1)+GOOD(3)+GOOD(3)=7, and 7/3≈2.33 rounds up to 3, giving GOOD; an empty
    // list gives NaN, which toInt turns into 0.
    val index = ceil(sum.toFloat() / size).toInt()
    val moods = Mood.getSelectableMoods()
    // Clamping keeps the index within bounds, so NONE entries (ordinal 5) cannot index past HAPPY.
    return moods[index.coerceIn(0, moods.lastIndex)]
}
