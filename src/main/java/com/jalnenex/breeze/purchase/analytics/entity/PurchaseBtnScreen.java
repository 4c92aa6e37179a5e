/*
 * Where a purchase button is reported from: OB or INSIDE.
 */
package com.jalnenex.breeze.purchase.analytics.entity;

public enum PurchaseBtnScreen {
    OB,
    INSIDE
}
