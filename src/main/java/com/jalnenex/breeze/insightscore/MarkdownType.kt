/*
 * Names the block kinds used in markdown content by their string keys.
 */
package com.jalnenex.breeze.insightscore

enum class MarkdownType(val value: String) {
    TEXT("text"),
    SPACER("spacing"),
    BLUE_DOTTED_LIST("blueDottedList"),
    GREEN_DOTTED_LIST("greenDottedList"),
    PINK_DOTTED_LIST("pinkDottedList"),
    BLUE_CHECK_MARKED_LIST("blueCheckmarkedList"),
    ORANGE_CHECK_MARKED_LIST("orangeCheckmarkedList"),
    GREEN_CHECK_MARKED_LIST("greenCheckmarkedList"),
    NUMBERED_SUBTITLE("numberedSubtitle");

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unmatched key falls back to TEXT, so both
         * "Text" and an empty key give TEXT.
         */
        fun fromValue(value: String): MarkdownType {
            return entries.firstOrNull { it.value == value } ?: TEXT
        }
    }
}
