/*
 * Records why a rate flow closed: after rating, or by closing it.
 */
package com.jalnenex.breeze.rate.analytics.entity

enum class RateCloseReason {
    RATED, CLOSED
}
