/*
 * Holds a quote with its author and shown date, and EMPTY supplies a blank placeholder instance.
 */
package app.motivation

import java.util.Date

data class Motivation(
    val text: String,
    val author: String,
    val shownDate: Date
) {
    companion object {
        val EMPTY = Motivation(
            text = "",
            author = "",
            shownDate = Date(0L)
        )
    }
}
