/*
 * A two-value direction, backward or forward, that carries no data.
 */
package com.jalnenex.breeze.stats.domain.entity

enum class Direction {
    BACKWARD, FORWARD
}
