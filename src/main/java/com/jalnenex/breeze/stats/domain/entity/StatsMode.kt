/*
 * The three stats time spans: week, month and year.
 */
package com.jalnenex.breeze.stats.domain.entity

enum class StatsMode {
    WEEK, MONTH, YEAR
}
