/*
 * Makes logging.Logger available in app.logger under the same name.
 */
package app.logger

typealias Logger = logging.Logger
