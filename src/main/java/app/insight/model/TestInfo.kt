/*
 * Pairs a test with an Int question count, unlike TestItem's String count; DEFAULT builds on
 * TestItem.DEFAULT.
 */
package app.insight.model

import app.common.unsetIndex

/**
 * [TestInfo] model for representing test info
 */
data class TestInfo(
    val test: TestItem,
    val questionsCount: Int,
) {
    companion object {
        val DEFAULT = TestInfo(
            test = TestItem.DEFAULT,
            questionsCount = Int.unsetIndex(),
        )
    }
}
