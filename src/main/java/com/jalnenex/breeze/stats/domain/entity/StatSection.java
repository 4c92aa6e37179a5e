/*
 * Six stats sections, from the mood chart through feelings.
 */
package com.jalnenex.breeze.stats.domain.entity;

public enum StatSection {
    MOOD_CHART,
    JOY_DOWN_CHART,
    MOOD_DISTRIBUTION_CHART,
    YEAR_IN_PIXEL,
    POPULAR_ACTIVITIES,
    FEELINGS
}
