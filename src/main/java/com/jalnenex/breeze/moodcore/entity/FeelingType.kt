/*
 * Maps stored feeling-type strings to enum values; any unrecognised string falls back to POSITIVE.
 */
package com.jalnenex.breeze.moodcore.entity

enum class FeelingType(val type: String) {
    POSITIVE("positive"),
    NEGATIVE("negative");

    companion object {
        fun fromType(value: String) = values().find { it.type == value } ?: POSITIVE
    }

}
