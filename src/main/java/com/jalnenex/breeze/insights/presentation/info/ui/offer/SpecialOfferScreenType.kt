/*
 * Maps string keys to four offer screen layouts, and falls back to BASELINE for unknown keys.
 */
package com.jalnenex.breeze.insights.presentation.info.ui.offer

enum class SpecialOfferScreenType(val key: String){
    BASELINE("baseline"),
    EXPANDABLE_V1("expandable_1"),
    EXPANDABLE_V2("expandable_2"),
    EXPANDABLE_V3("expandable_3"),
    ;

    companion object {
        /**
         * Scans the constants in order and needs an exact, case-sensitive match, so "expandable_2"
         * gives EXPANDABLE_V2 and "Expandable_2" gives BASELINE.
         */
        fun fromKey(value: String) = values().firstOrNull {
            it.key == value
        } ?: BASELINE
    }
}
