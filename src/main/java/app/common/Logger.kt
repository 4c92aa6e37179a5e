/*
 * Gives logging.Logger a name in app.common; both name one type.
 */
package app.common

typealias Logger = logging.Logger
