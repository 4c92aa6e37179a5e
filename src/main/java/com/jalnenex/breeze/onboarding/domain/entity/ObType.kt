/*
 * Enumerates onboarding types, each with a string key.
 */
package com.jalnenex.breeze.onboarding.domain.entity

enum class ObType(val key: String) {
    SWIPEABLE_CARDS("swipeable_cards");

    companion object ObTypeLookup {
        fun fromKey(value: String): ObType {
            // With one constant, every input resolves to SWIPEABLE_CARDS.
            return values().find { it.key == value } ?: SWIPEABLE_CARDS
        }
    }
}
