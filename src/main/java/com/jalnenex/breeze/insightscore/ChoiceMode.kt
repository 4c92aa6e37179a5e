/*
 * Two selection modes, single or multiple, as plain constants.
 */
package com.jalnenex.breeze.insightscore

enum class ChoiceMode {
    SINGLE, MULTI
}
