/*
 * Since ids start at 1, all[id] is the next level, and after the last it wraps to the first.
 */
package flowers.logic

internal fun Level.nextLevel() = Level.all.getOrNull(id) ?: Level.first
