/*
 * Two directions for the stats domain: BACKWARD or FORWARD.
 */
package com.jalnenex.breeze.stats.domain.entity;

public enum Direction {
    BACKWARD,
    FORWARD
}
