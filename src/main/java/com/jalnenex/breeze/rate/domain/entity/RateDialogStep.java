/*
 * The two steps of the rate dialog: start and thanks.
 */
package com.jalnenex.breeze.rate.domain.entity;

public enum RateDialogStep {
    START_STEP,
    THANKS_STEP
}
