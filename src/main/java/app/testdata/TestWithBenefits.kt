/*
 * Loads a test with every benefit whose test_id equals the test's id column.
 */
package app.testdata

import androidx.room.Embedded
import androidx.room.Relation

import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo

data class TestWithBenefits(
    @Embedded
    val test: TestDbo,
    @Relation(parentColumn = "id", entityColumn = "test_id")
    val benefits: List<BenefitDbo>
)
