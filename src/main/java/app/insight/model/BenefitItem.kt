/*
 * Pairs a benefit text with an image name, both plain strings.
 */
package app.insight.model

data class BenefitItem(
    val benefit: String,
    val img: String,
)
