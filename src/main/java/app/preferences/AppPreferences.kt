/*
 * Makes the core AppPreferences available in app.preferences under the same name.
 */
package app.preferences

typealias AppPreferences = com.jalnenex.breeze.core.preferences.AppPreferences
