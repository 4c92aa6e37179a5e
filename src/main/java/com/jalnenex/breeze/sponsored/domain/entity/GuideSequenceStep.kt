/*
 * Defines three guide steps, each holding string resources for a title and body text plus one
 * drawable image.
 */
package com.jalnenex.breeze.sponsored.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalnenex.breeze.sponsored.R

/**
 * Entries are declared in order, so each step's ordinal comes from that order. Reordering them
 * changes any code that relies on ordinal or on the order of entries.
 */
enum class GuideSequenceStep(
    @StringRes val title: Int,
    @StringRes val text: Int,
    @DrawableRes val image: Int
) {
    FIRST_STEP(
        title = R.string.sponsored_guide_first_title,
        text = R.string.sponsored_guide_first_text,
        image = R.drawable.sponsored_guide_step_first
    ),
    SECOND_STEP(
        title = R.string.sponsored_guide_second_title,
        text = R.string.sponsored_guide_second_text,
        image = R.drawable.sponsored_guide_step_second
    ),
    THIRD_STEP(
        title = R.string.sponsored_guide_third_title,
        text = R.string.sponsored_guide_third_text,
        image = R.drawable.sponsored_guide_step_third
    ),
}
