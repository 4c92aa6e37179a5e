/*
 * Pairs a test with its results; being a data class, an instance with EMPTY's contents equals
 * EMPTY.
 */
package app.insight.model

/**
 * Represents the test with results
 */
data class TestWithResultsContainer(
    val test: TestItem,
    val results: List<ResultItem>,
) {
    companion object {
        val EMPTY = TestWithResultsContainer(
            test = TestItem.DEFAULT,
            results = emptyList(),
        )
    }
}
