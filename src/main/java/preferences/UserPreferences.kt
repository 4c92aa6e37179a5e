/*
 * Names app.preferences.UserPreferences within the preferences package.
 */
package preferences

typealias UserPreferences = app.preferences.UserPreferences
