/*
 * Serializable record pairing a benefit string with an image string.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class BenefitPojo(
    val benefit: String,
    val image: String
)
