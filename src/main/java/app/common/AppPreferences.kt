/*
 * Gives the core preferences type a name in app.common.
 */
package app.common

typealias AppPreferences = com.jalnenex.breeze.core.preferences.AppPreferences
