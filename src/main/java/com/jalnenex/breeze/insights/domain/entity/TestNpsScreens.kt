/*
 * Two screen constants, first and second, with no attached values.
 */
package com.jalnenex.breeze.insights.domain.entity

enum class TestNpsScreens {
    FIRST_SCREEN,
    SECOND_SCREEN;
}
