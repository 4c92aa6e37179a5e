/*
 * Enumerates funnel result levels, each paired with the string used to look it up.
 */
package com.jalnenex.breeze.onboarding.domain.entity

enum class FunnelResult(val value: String) {
    LOW("low"),
    MILD("mild"),
    MODERATE("moderate"),
    HIGH("high"),
    SEVERE("severe");

    companion object {
        fun fromValue(value: String): FunnelResult {
            // Matching is case-sensitive; any unmatched string, such as "High", yields LOW.
            return values().find { it.value == value } ?: LOW
        }
    }
}
