/*
 * Defines five selectable moods plus a NONE entry, each tied to an id and to Android string, raw
 * animation and drawable resources. Lookups go by id, and the selectable list leaves NONE out.
 * Declaration order matters: averageMood treats each mood's ordinal as its index into
 * getSelectableMoods.
 */
package com.jalnenex.breeze.moodcore.entity

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.jalnenex.breeze.moodcore.R
import app.common.unsetIndex

enum class Mood(
    val id: Int,
    @StringRes val stringRes: Int,
    @RawRes val animationRes: Int,
    @DrawableRes val imgRes: Int,
    @StringRes val descriptionRes: Int,
) {
    UNHAPPY(
        id = 1,
        stringRes = R.string.mood_unhappy,
        animationRes = R.raw.unhappy,
        imgRes = R.drawable.img_unhappy,
        descriptionRes = R.string.mood_description_unhappy,
    ),
    SAD(
        id = 2,
        stringRes = R.string.mood_sad,
        animationRes = R.raw.sad,
        imgRes = R.drawable.img_sad,
        descriptionRes = R.string.mood_description_sad,
    ),
    NORMAL(
        id = 3,
        stringRes = R.string.mood_normal,
        animationRes = R.raw.normal,
        imgRes = R.drawable.img_normal,
        descriptionRes = R.string.mood_description_normal,
    ),
    GOOD(
        id = 4,
        stringRes = R.string.mood_good,
        animationRes = R.raw.good,
        imgRes = R.drawable.img_good,
        descriptionRes = R.string.mood_description_good,
    ),
    HAPPY(
        id = 5,
        stringRes = R.string.mood_happy,
        animationRes = R.raw.happy,
        imgRes = R.drawable.img_happy,
        descriptionRes = R.string.mood_description_happy,
    ),
    /**
     * NONE uses Int.unsetIndex for every field, and it is declared last so UNHAPPY to HAPPY keep
     * ordinals 0 to 4, matching their positions in the selectable list.
     */
    NONE(
        id = Int.unsetIndex,
        stringRes = Int.unsetIndex,
        animationRes = Int.unsetIndex,
        imgRes = Int.unsetIndex,
        descriptionRes = Int.unsetIndex
    )
    ;

    companion object {
        /**
         * An id matching no entry, such as 7, yields NORMAL, while NONE's own id returns NONE
         * rather than the fallback.
         */
        fun fromId(id: Int) = values().find { it.id == id } ?: NORMAL

        fun getSelectableMoods() = values().filter { it != NONE }

        /**
         * Alias for getSelectableMoods, so it also omits NONE.
         */
        fun all() = getSelectableMoods()

    }
}
