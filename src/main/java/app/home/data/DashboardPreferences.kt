/*
 * Lets the app.home.data code use app.dashboard.DashboardPreferences under the same name.
 */
package app.home.data

typealias DashboardPreferences = app.dashboard.DashboardPreferences
