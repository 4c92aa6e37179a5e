/*
 * Defines the test button styles, each with a string resource, a background color and a text color
 * that falls back to ColorPalette.buttonText() when left out.
 */
package com.jalnenex.breeze.insights.domain.entity

import androidx.compose.ui.graphics.Color
import com.jalnenex.breeze.insights.R
import ui.theme.ColorPalette

/**
 * The palette functions run once, when the enum is first initialized, so each entry keeps the
 * colors returned at that moment.
 */
enum class TestBtnData(
    val textRes: Int,
    val bgColor: Color,
    val textColor: Color = ColorPalette.buttonText()
) {
    START(
        R.string.test_btn_start,
        ColorPalette.primaryButton()
    ),
    UNLOCK(
        R.string.test_btn_unlock,
        ColorPalette.lockedButton(),
        ColorPalette.buttonText()
    ),
    RESULTS(
        R.string.test_btn_results,
        ColorPalette.primaryButton()
    );

    companion object
}
