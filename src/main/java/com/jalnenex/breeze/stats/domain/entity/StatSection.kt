/*
 * Six stats sections, declared in a fixed order with no data attached.
 */
package com.jalnenex.breeze.stats.domain.entity

enum class StatSection {
    MOOD_CHART,
    JOY_DOWN_CHART,
    MOOD_DISTRIBUTION_CHART,
    YEAR_IN_PIXEL,
    POPULAR_ACTIVITIES,
    FEELINGS
}
