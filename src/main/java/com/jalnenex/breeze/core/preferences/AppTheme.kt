/*
 * Two theme constants, light and dark, with no attached values.
 */
package com.jalnenex.breeze.core.preferences

enum class AppTheme {
    LIGHT, DARK
}
