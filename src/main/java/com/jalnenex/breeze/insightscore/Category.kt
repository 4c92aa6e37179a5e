/*
 * Maps the string ids of test categories to enum entries.
 */
package com.jalnenex.breeze.insightscore

enum class Category(val id: String) {
    PERSONAL_GROWTH("c1"),
    RELATIONSHIPS("c2"),
    PERSONALITY("c3"),
    MENTAL_WELLNESS("c4"),
    CHECKUP("c5"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Linear search over entries; an unlisted id such as "c9" gives UNKNOWN, just as "unknown"
         * itself does.
         */
        fun fromId(value: String): Category {
            return entries.firstOrNull { it.id == value } ?: UNKNOWN
        }
    }
}
