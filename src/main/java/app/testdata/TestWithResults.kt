package app.testdata

import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo

/**
 * Pairs one TestDbo with its results; the results list may be empty.
 */
data class TestWithResults(
    val test: TestDbo,
    val results: List<ResultDbo>
)
