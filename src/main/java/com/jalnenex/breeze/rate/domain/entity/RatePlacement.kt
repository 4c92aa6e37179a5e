/*
 * Maps a stored placement string to its entry, falling back to START_TEST for any unknown value.
 */
package com.jalnenex.breeze.rate.domain.entity

enum class RatePlacement(val place: String) {

    START_TEST("test_start"),
    FINISH_TEST("test_finish"),
    PURCHASE_PAGE("purchase_page");

    companion object {
        fun fromPlace(value: String) = values().firstOrNull { it.place == value } ?: START_TEST
    }
}
