/*
 * Makes storage.PathProvider available in app.paths under the same name.
 */
package app.paths

typealias PathProvider = storage.PathProvider
