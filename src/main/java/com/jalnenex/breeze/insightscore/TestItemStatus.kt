package com.jalnenex.breeze.insightscore

/**
 * Declaration order fixes ordinal and values() order.
 */
enum class TestItemStatus {
    PASSED, OPEN, LOCKED
}
