/*
 * Three tutorial steps, each holding a string id for the title and one for the button title.
 */
package com.jalnenex.breeze.talsaro.domain.entity

import androidx.annotation.StringRes
import com.jalnenex.breeze.talsaro.R

enum class TutorialStep(@StringRes val titleRes: Int, @StringRes val btnTitleRes: Int) {
    FIRST_STEP(titleRes = R.string.tap_to_place, btnTitleRes = R.string.game_okay),
    /**
     * Both ids are 0, which is never a valid Android resource id, so this step's values cannot be
     * looked up as strings.
     */
    SECOND_STEP(titleRes = 0, btnTitleRes = 0),
    THIRD_STEP(titleRes = R.string.start_therapy, btnTitleRes = R.string.game_lets_start);
}
