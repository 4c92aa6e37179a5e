/*
 * Names the core module's app preferences within the prefs package, where the startup use cases
 * import it.
 */
package prefs

typealias AppPreferences = com.jalnenex.breeze.core.preferences.AppPreferences
