/*
 * Two ways a purchase screen is reported as ending.
 */
package com.jalnenex.breeze.purchase.analytics.entity;

public enum PurchaseCloseReason {
    CLOSE,
    PURCHASE
}
