package app.insights.report

import e1.d0_2

/**
 * This pairs a cover background colour with a drawable resource id.
 */
data class TestCardCover(
    val backGroundColor: d0_2,
    val imgSource: Int,
)
