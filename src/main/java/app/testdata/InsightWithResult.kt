/*
 * Loads an insight with its shown record matched on id; result is null when no such record exists.
 */
package app.testdata

import androidx.room.Embedded
import androidx.room.Relation

data class InsightWithResult(
    @Embedded
    val insight: InsightDbo,
    @Relation(parentColumn = "id", entityColumn = "id")
    val result: InsightResultDbo?,
)
