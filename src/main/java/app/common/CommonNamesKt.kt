package app.common

/**
 * Other names and call forms under which the tree reads the defaults of this package. Each one
 * returns what the function it names returns, so there is one value behind every name.
 */
val String.Companion.empty: String get() = empty()

val String.Companion.EMPTY: String get() = empty()

val String.Companion.BLANK: String get() = empty()

val String.Companion.DEFAULT: String get() = empty()

val String.Companion.space: String get() = space()

/**
 * The same single space as String.space(), called with the companion as argument.
 */
fun space(string: String.Companion): String = string.space()

/**
 * Separates inline content from the text that follows it.
 */
fun String.Companion.separator(): String = space()

val Int.Companion.unsetIndex: Int get() = unsetIndex()

val Int.Companion.noIndex: Int get() = unsetIndex()

/**
 * No value given, as with unsetIndex.
 */
fun Int.Companion.empty(): Int = unsetIndex()

/**
 * The shared no-op lambda itself, for `onClick = noOpAction()`.
 */
fun noOpAction(): () -> Unit = getNoOpAction()

val emptyAction: () -> Unit get() = getNoOpAction()

fun noOp() = Unit

/**
 * Labels are shown with their first letter upper-case.
 */
fun formatLabel(label: String): String = label.capitalize()

/**
 * Every element after the first, which is shown on its own.
 */
fun <T> List<T>.toDisplayList(): List<T> = tail()
