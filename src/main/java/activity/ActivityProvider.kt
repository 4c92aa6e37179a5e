/*
 * Lets this package refer to app.activity.ActivityProvider by its short name.
 */
package activity

typealias ActivityProvider = app.activity.ActivityProvider
