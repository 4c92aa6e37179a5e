/*
 * Two screens, each mapped to a fixed snake_case label in text.
 */
package com.jalnenex.breeze.insights.analytics.entity

enum class NextTestScreenName(val text: String) {
    FIRST_OFFER("next_test_offer_1"),
    SECOND_OFFER("next_test_offer_2")
}
