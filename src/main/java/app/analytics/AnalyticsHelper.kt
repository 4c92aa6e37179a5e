/*
 * Lets this package refer to analytics.AnalyticsHelper by its short name.
 */
package app.analytics

typealias AnalyticsHelper = analytics.AnalyticsHelper
