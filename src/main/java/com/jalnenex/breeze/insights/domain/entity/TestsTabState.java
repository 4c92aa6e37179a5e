/*
 * Declares two field-less tab constants, PERSONALITY and CHECK_UP, with ordinals 0 and 1.
 */
package com.jalnenex.breeze.insights.domain.entity;

public enum TestsTabState {
    PERSONALITY, CHECK_UP
}
