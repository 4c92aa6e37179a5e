package ui.theme

import androidx.compose.ui.graphics.Color

/** A piece of a text written in light markdown, with the colour it is drawn in. */
sealed class MarkdownSpan(val text: String, val color: Color) {
    class TextSpan(text: String, color: Color) : MarkdownSpan(text, color)
    class BoldSpan(text: String, color: Color) : MarkdownSpan(text, color)
    class LinkSpan(text: String, val url: String, color: Color) : MarkdownSpan(text, color)
}

private val markdown = Regex("""\*\*(.+?)\*\*|\[(.+?)]\((.+?)\)""")

/** Splits "plain **bold** [link](url)" into its spans: bold in [titleColor], links in [linkColor]. */
fun String.toMarkdowns(titleColor: Color, linkColor: Color, textColor: Color): List<MarkdownSpan> {
    val spans = mutableListOf<MarkdownSpan>()
    var start = 0
    markdown.findAll(this).forEach { match ->
        if (match.range.first > start) spans += MarkdownSpan.TextSpan(substring(start, match.range.first), textColor)
        val (bold, link, url) = match.destructured
        spans += if (bold.isNotEmpty()) MarkdownSpan.BoldSpan(bold, titleColor) else MarkdownSpan.LinkSpan(link, url, linkColor)
        start = match.range.last + 1
    }
    if (start < length) spans += MarkdownSpan.TextSpan(substring(start), textColor)
    return spans
}
