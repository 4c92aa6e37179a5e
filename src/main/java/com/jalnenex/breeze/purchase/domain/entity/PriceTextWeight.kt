/*
 * Maps a price text weight string to BOLD or PLAIN.
 */
package com.jalnenex.breeze.purchase.domain.entity

enum class PriceTextWeight(val type: String) {
    BOLD("bold"),
    PLAIN("plain");

    companion object PriceTextWeightLookup {
        fun fromType(type: String): PriceTextWeight {
            // An unknown or differently cased type, such as "Bold", falls back to PLAIN.
            return values().find { it.type == type } ?: PLAIN
        }
    }
}
