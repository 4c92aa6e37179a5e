/*
 * Pairs a card background colour with a drawable resource id; the accessors just return these two.
 */
package app.insights.report

import androidx.compose.ui.graphics.Color

data class TestCardCover(
    val backGroundColor: Color,
    val imgSource: Int,
) {
    val backgroundColor: Color get() = backGroundColor
    fun color(): Color = backGroundColor
    fun backgroundColor(): Color = backGroundColor
    fun icon(): Int = imgSource
}
