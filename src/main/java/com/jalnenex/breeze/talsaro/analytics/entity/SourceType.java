/*
 * Declares two field-less constants, PAUSE and FINISH, for talsaro analytics.
 */
package com.jalnenex.breeze.talsaro.analytics.entity;

public enum SourceType {
    PAUSE,
    FINISH
}
