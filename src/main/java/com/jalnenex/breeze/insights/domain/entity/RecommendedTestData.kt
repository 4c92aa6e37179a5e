/*
 * Bundles a recommended test with its card cover, and offers a shared default made from an empty
 * test and the cover returned by CardCoverPicker.forToday().
 */
package com.jalnenex.breeze.insights.domain.entity

import app.insights.report.CardCoverPicker
import app.insights.report.TestCardCover
import app.insights.test.RecommendedTest

data class RecommendedTestData(
    val test: RecommendedTest,
    val resources: TestCardCover
) {
    val style: TestCardCover get() = resources

    companion object {
        /**
         * Built once when the companion object is first loaded, so every read of default returns
         * this same instance and cover.
         */
        private val DEFAULT = RecommendedTestData(
            test = RecommendedTest.empty(),
            resources = CardCoverPicker.forToday()
        )
        val default: RecommendedTestData
            get() = DEFAULT
    }
}
