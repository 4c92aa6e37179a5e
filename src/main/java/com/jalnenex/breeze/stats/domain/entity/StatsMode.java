/*
 * Three stats periods to view by: week, month or year.
 */
package com.jalnenex.breeze.stats.domain.entity;

public enum StatsMode {
    WEEK,
    MONTH,
    YEAR
}
