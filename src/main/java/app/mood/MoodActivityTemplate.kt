/*
 * Wraps a mood activity template's name as an inline value class.
 */
package app.mood

@JvmInline
value class MoodActivityTemplate(val name: String)
