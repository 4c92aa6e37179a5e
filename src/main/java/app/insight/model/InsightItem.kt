/*
 * Describes one insight: its id, main image name, tags, and an ordered list of markdown blocks.
 */
package app.insight.model

import app.common.empty

data class InsightItem(
    val id: String,
    val mainImageName: String,
    val tags: List<String>,
    val markdowns: List<MarkdownItem>,
) {
    companion object {
        /**
         * Placeholder built from String.empty and empty lists.
         */
        val EMPTY = InsightItem(
            id = String.empty,
            mainImageName = String.empty,
            tags = listOf(),
            markdowns = listOf(),
        )
    }
}
