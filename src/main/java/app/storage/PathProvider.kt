/*
 * Makes storage.PathProvider reachable under the app.storage package name too.
 */
package app.storage

typealias PathProvider = storage.PathProvider
