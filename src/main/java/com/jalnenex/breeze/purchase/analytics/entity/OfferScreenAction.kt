/*
 * Two outcomes for the offer screen: claiming the offer or closing it.
 */
package com.jalnenex.breeze.purchase.analytics.entity

enum class OfferScreenAction {
    CLAIM, CLOSED
}
