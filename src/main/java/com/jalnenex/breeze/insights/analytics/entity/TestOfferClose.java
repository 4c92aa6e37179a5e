/*
 * Declares two field-less constants, CLOSE and GRAB, for insights analytics.
 */
package com.jalnenex.breeze.insights.analytics.entity;

public enum TestOfferClose {
    CLOSE,
    GRAB
}
