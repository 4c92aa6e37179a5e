/*
 * Enum of two drag anchors, ordered Start then End.
 */
package com.jalnenex.breeze.routines.presentaion.ui

enum class DragAnchors {
    Start,
    End,
}
