/*
 * Gives -1 as the shared marker for an index not yet set.
 */
package app.common

fun Int.Companion.unsetIndex(): Int = -1
