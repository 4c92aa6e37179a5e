/*
 * Two-valued enum telling whether tests or results are current.
 */
package com.jalnenex.breeze.settings.domain.entity

enum class TestAndResultsState {
    TESTS, RESULTS
}
