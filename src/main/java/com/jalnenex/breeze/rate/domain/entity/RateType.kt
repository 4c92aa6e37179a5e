/*
 * Maps a key string to its rate type, and any key that matches no entry resolves to DEFAULT.
 */
package com.jalnenex.breeze.rate.domain.entity

enum class RateType(val key: String) {

    DEFAULT("default"),
    POPUP("popup"),
    NPC("nps"),
    TWO_OPTIONS("two_options"),
    NATIVE("native");

    companion object {
        fun fromKey(value: String) = values().firstOrNull { it.key == value } ?: DEFAULT
    }
}
