/*
 * Renders a list of markdown items in order, mapping each item's type to a plain text, spacer,
 * colored dotted list, colored check-marked list or numbered subtitle composable and passing the
 * item's value through unchanged. Numbered subtitles share one counter that lives only for this
 * call.
 */
package app.insights.ui

import androidx.compose.runtime.Composable
import app.insight.model.MarkdownItem
import app.insights.markdown.CheckMarkedList
import app.insights.markdown.DottedList
import app.insights.markdown.InsightSpacer
import app.insights.markdown.NumberedSubtitle
import app.insights.markdown.PlainText
import app.common.noOp
import com.jalnenex.breeze.insightscore.MarkdownType
import ui.theme.ColorPalette

/**
 * The counter restarts at 1 on each recomposition and the whole list is walked again, so the
 * numbering depends only on the order of the items.
 */
@Composable
fun renderInsightContent(markdowns: List<MarkdownItem>) {
    // Running number shown by numbered subtitles
    var number = 1
    for (item in markdowns) {
        val type = item.type
        val text = item.value
        // Types without a branch here draw nothing, and their value is ignored.
        when (type) {
            MarkdownType.TEXT -> {
                PlainText(text)
            }

            MarkdownType.SPACER -> {
                InsightSpacer(text)
            }

            MarkdownType.BLUE_DOTTED_LIST -> {
                DottedList(text, ColorPalette.blue)
            }

            MarkdownType.GREEN_DOTTED_LIST -> {
                DottedList(text, ColorPalette.green)
            }

            MarkdownType.PINK_DOTTED_LIST -> {
                DottedList(text, ColorPalette.pink)
            }

            MarkdownType.BLUE_CHECK_MARKED_LIST -> {
                CheckMarkedList(text, ColorPalette.blue)
            }

            MarkdownType.ORANGE_CHECK_MARKED_LIST -> {
                CheckMarkedList(text, ColorPalette.orange)
            }

            MarkdownType.GREEN_CHECK_MARKED_LIST -> {
                CheckMarkedList(text, ColorPalette.green)
            }

            MarkdownType.NUMBERED_SUBTITLE -> {
                NumberedSubtitle(number, text)
                // The counter moves on only after a subtitle is drawn, so subtitles at list
                // positions 0 and 3 show 1 and 2, and other item types leave the count unchanged.
                number++
            }

            else -> noOp()
        }
    }
}
