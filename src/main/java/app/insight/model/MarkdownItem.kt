/*
 * Pairs a markdown block type with its text; rawValue returns value unchanged.
 */
package app.insight.model

import com.jalnenex.breeze.insightscore.MarkdownType

data class MarkdownItem(
    val type: MarkdownType,
    val value: String,
) {
    val rawValue: String
        get() = value
}
