/*
 * Lets this package refer to the courses analytics helper by its short name.
 */
package analytics

typealias CoursesAnalyticsHelper = app.courses.analytics.CoursesAnalyticsHelper
