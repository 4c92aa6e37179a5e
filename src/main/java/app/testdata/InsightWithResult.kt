package app.testdata

/**
 * result is nullable, so callers must handle an insight that has no result.
 */
data class InsightWithResult(
    val insight: InsightDbo,
    val result: InsightResultDbo?,
)
