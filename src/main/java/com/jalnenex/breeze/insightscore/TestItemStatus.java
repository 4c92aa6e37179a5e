/*
 * Declares PASSED, OPEN and LOCKED, the same names as CourseItemStatus but a separate type.
 */
package com.jalnenex.breeze.insightscore;

public enum TestItemStatus {
    PASSED,
    OPEN,
    LOCKED
}
