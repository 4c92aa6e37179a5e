/*
 * Two outcomes, closed or submitted, as plain constants without data.
 */
package com.jalnenex.breeze.insights.analytics.entity

enum class FeedbackCloseReason {
    CLOSED,
    SUBMITTED
}
