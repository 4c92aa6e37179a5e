package app.testdata

/**
 * testId ties each benefit to one test; the image and text travel together.
 */
data class BenefitDbo(
    val benefitImg: String,
    val benefit: String,
    val testId: String,
) {
    companion object
}
