/*
 * Two states, JOY and DOWN, each carrying no data of its own.
 */
package com.jalnenex.breeze.stats.domain.entity

enum class JoyDownState {
    JOY, DOWN
}
