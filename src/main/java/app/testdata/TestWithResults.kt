/*
 * Loads a test with the results it reached by joining through test_result_cross_ref: the test's id
 * matches the link row's id column, and its result_id then matches ResultDbo's result_id.
 */
package app.testdata

import androidx.room.Embedded
import androidx.room.Relation
import androidx.room.Junction

import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo

data class TestWithResults(
    @Embedded
    val test: TestDbo,
    @Relation(
        parentColumn = "id",
        entityColumn = "result_id",
        associateBy = Junction(UserTestResultCrossRef::class, parentColumn = "id", entityColumn = "result_id")
    )
    val results: List<ResultDbo>
)
