/*
 * Enumerates the two steps a rate dialog can be in.
 */
package com.jalnenex.breeze.rate.domain.entity

enum class RateDialogStep {
    START_STEP, THANKS_STEP,
}
