/*
 * Two plain constants, Opened and Closed, with no attached values.
 */
package com.jalnenex.breeze.compose_common.utils

enum class Keyboard {
    Opened,
    Closed
}
