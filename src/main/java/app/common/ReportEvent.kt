/*
 * Gives report.ReportEvent a name in app.common; both name one type.
 */
package app.common

typealias ReportEvent = report.ReportEvent
