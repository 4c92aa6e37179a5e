/*
 * Defines the game's colour themes, each binding palette colours and drawable resources to one
 * constant so that choosing a theme picks its colours, heart icons, activated flower and menu blur
 * together.
 */
package com.jalnenex.breeze.talsaro.domain.entity

import androidx.compose.ui.graphics.Color
import com.jalnenex.breeze.talsaro.R
import ui.theme.ColorPalette

/**
 * The ColorPalette calls in each constant's arguments run once, when the enum class is
 * initialised; after that every reader shares those Color values.
 */
enum class GameTheme(
    val color: Color,
    val animColor: Color,
    val tutorialBtnColor: Color,
    val lifeImgRes: Int,
    val lifeImgDisabledRes: Int,
    val activatedImgRes: Int,
    val menuBackgroundBlur: Int
) {
    /**
     * PURPLE's activated image is the pink flower drawable, not a purple one.
     */
    PURPLE(
        color = ColorPalette.purpleColor(),
        animColor = ColorPalette.purpleAnimColor(),
        tutorialBtnColor = ColorPalette.purpleTutorialBtnColor(),
        lifeImgRes = R.drawable.ic_heart_purple,
        lifeImgDisabledRes = R.drawable.ic_heart_purple_disabled,
        activatedImgRes = R.drawable.ic_fc_flower_pink,
        menuBackgroundBlur = R.drawable.im_fc_blur_purple
    ),
    BLUE(
        color = ColorPalette.blueColor(),
        animColor = ColorPalette.blueAnimColor(),
        tutorialBtnColor = ColorPalette.blueTutorialBtnColor(),
        lifeImgRes = R.drawable.ic_heart_blue,
        lifeImgDisabledRes = R.drawable.ic_heart_blue_disabled,
        activatedImgRes = R.drawable.ic_fc_flower_blue,
        menuBackgroundBlur = R.drawable.im_fc_blur_blue
    ),
    /**
     * GREEN's disabled heart drawable name ends in _disable, unlike the _disabled suffix the other
     * three themes use.
     */
    GREEN(
        color = ColorPalette.greenColor(),
        animColor = ColorPalette.greenAnimColor(),
        tutorialBtnColor = ColorPalette.greenTutorialBtnColor(),
        lifeImgRes = R.drawable.ic_heart_green,
        lifeImgDisabledRes = R.drawable.ic_heart_green_disable,
        activatedImgRes = R.drawable.ic_fc_flower_green,
        menuBackgroundBlur = R.drawable.im_fc_blur_green
    ),
    /**
     * RED's activated image is the yellow flower drawable.
     */
    RED(
        color = ColorPalette.redColor(),
        animColor = ColorPalette.redAnimColor(),
        tutorialBtnColor = ColorPalette.redTutorialBtnColor(),
        lifeImgRes = R.drawable.ic_heart_red,
        lifeImgDisabledRes = R.drawable.ic_heart_red_disabled,
        activatedImgRes = R.drawable.ic_fc_flower_yellow,
        menuBackgroundBlur = R.drawable.im_fc_blur_red
    );


    companion object {

    }
}
