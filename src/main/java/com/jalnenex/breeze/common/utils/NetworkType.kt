/*
 * Two network kinds, each holding a lowercase text label in type.
 */
package com.jalnenex.breeze.common.utils

enum class NetworkType(val type: String) {
    WIFI("wi-fi"),
    CELLULAR("cellular")
}
