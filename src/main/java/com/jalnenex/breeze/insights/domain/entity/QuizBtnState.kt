/*
 * Pairs the quiz button data with whether the button can be pressed.
 */
package com.jalnenex.breeze.insights.domain.entity

data class QuizBtnState(
    val data: QuizBtnData,
    val enabled: Boolean
)
