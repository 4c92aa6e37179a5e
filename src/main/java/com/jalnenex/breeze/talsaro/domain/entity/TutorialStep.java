/*
 * Holds three tutorial steps, each pairing a title id and a button title id taken from R.string.
 */
package com.jalnenex.breeze.talsaro.domain.entity;

import com.jalnenex.breeze.talsaro.R;

public enum TutorialStep {

    FIRST_STEP(
            R.string.tap_to_place,
            R.string.game_okay
    ),

    /**
     * SECOND_STEP passes 0 for both ids, so getTitleRes and getBtnTitleRes both return 0 for it.
     */
    SECOND_STEP(
            0,
            0
    ),

    THIRD_STEP(
            R.string.start_therapy,
            R.string.game_lets_start
    );

    private final int titleRes;
    private final int btnTitleRes;

    TutorialStep(int titleRes, int btnTitleRes) {
        this.titleRes = titleRes;
        this.btnTitleRes = btnTitleRes;
    }

    public final int getBtnTitleRes() {
        return btnTitleRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
