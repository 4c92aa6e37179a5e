/*
 * Declares three field-less constants, PASSED, OPEN and LOCKED, for course items.
 */
package com.jalnenex.breeze.coursesdata.entity;

public enum CourseItemStatus {
    PASSED,
    OPEN,
    LOCKED
}
