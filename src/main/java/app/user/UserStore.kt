/*
 * UserStore is app.preferences.UserPreferences itself, reachable from app.user.
 */
package app.user

typealias UserStore = app.preferences.UserPreferences
