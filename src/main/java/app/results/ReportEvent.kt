/*
 * Makes report.ReportEvent available in app.results under the same name.
 */
package app.results

typealias ReportEvent = report.ReportEvent
