/*
 * Two orientations, vertical and horizontal, as plain constants without data.
 */
package com.jalnenex.breeze.compose_common.ui

enum class DashedShapeDirection { VERTICAL, HORIZONTAL }
