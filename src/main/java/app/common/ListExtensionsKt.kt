/*
 * Turns a two-element list into a Pair, throwing otherwise, and drops a list's first element.
 */
package app.common

fun <T> List<T>.toPair(): Pair<T, T> {
    if (size != 2) {
        throw java.lang.IllegalArgumentException("List is not of length 2!")
    }
    return Pair(get(0), get(1))
}

fun <T> List<T>.tail(): List<T> {
    return drop(1)
}
