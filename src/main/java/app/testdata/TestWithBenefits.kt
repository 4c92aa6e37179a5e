package app.testdata

import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo

/**
 * Pairs one TestDbo with its benefits; the benefits list may be empty.
 */
data class TestWithBenefits(
    val test: TestDbo,
    val benefits: List<BenefitDbo>
)
