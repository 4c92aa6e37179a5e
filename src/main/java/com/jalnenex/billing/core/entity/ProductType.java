package com.jalnenex.billing.core.entity;

/** The type of product*/
public enum ProductType {
    /** Consumable product */
    CONSUMABLE,

    /** A product owned for life */
    LIFETIME,

    /** A product which requires a renewal in order to maintain access */
    SUBSCRIPTION,

    /** An undefined type of product*/
    UNDEFINED
}
