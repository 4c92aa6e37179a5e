/*
 * Two sideways directions, left and right, with no attached values.
 */
package com.jalnenex.breeze.compose_common.ui.swipeable

enum class Direction {
    LEFT,
    RIGHT
}
