/*
 * Declares two constants, SINGLE and MULTI, with no fields or methods.
 */
package com.jalnenex.breeze.insightscore;

public enum ChoiceMode {
    SINGLE, MULTI
}
