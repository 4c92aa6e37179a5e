/*
 * Two ways the rate dialog ends: RATED or CLOSED.
 */
package com.jalnenex.breeze.rate.analytics.entity;

public enum RateCloseReason {
    RATED,
    CLOSED
}
