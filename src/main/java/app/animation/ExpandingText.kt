/*
 * Shows a text cut to a line limit with a tappable "more" link, or the full text with a "less"
 * link, and toggles between the two on tap. The first layout reports overflow through
 * onTextLayout, and a LaunchedEffect then shortens the text so the link fits on the last visible
 * line. Shortening the text causes a new layout. Taps are matched against string annotations in
 * the AnnotatedString and flip isExpanded, which also removes the line limit. State keyed on
 * longText resets whenever a different text is passed in.
 */
package app.animation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette

@Composable
fun ExpandingText(
    modifier: Modifier = Modifier,
    longText: String,
    maxLines: Int = 2,
    textAlign: TextAlign = TextAlign.Start,
    moreText: String = "…more",
    lessText: String = "show less",
    linkColor: Color = Color.LightGray
) {
    // Expansion, shortened text and link visibility are keyed on longText and start fresh for new
    // content, while textLayout always holds the latest layout.
    var isExpanded by remember(longText) { mutableStateOf(false) }
    var textLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
    var text by remember(longText) { mutableStateOf(longText) }
    // A null layout counts as not overflowing, so the "more" link stays hidden until the first
    // layout arrives.
    val isEllipsized = textLayout?.hasVisualOverflow == true
    var showMoreText by remember(longText) { mutableStateOf(false) }
    // The leading space separates each link from the body text, and these padded lengths drive
    // both the cut and the style ranges.
    val moreText_ = " $moreText"
    val lessText_ = " $lessText"

    // Cut the collapsed text so that the "more" link fits at the end of the last visible line
    LaunchedEffect(textLayout) {
        textLayout?.let {
            // Example: with maxLines 2, getLineEnd(1) = 80 keeps 80 characters, and dropping "
            // …more" (6 characters) leaves 74, after which trailing spaces and dots are stripped.
            // maxLines must be at least 1, because getLineEnd receives maxLines - 1.
            if (!isExpanded && isEllipsized) {
                showMoreText = true
                text =
                    longText.substring(0, textLayout!!.getLineEnd(maxLines - 1, visibleEnd = false))
                        .dropLast(moreText_.length).dropLastWhile { it == ' ' || it == '.' }
            }
        }
    }
    val annotatedString = buildAnnotatedString {
        when {
            isExpanded -> {
                append(longText)
                withStyle(
                    style = SpanStyle(
                        color = ColorPalette.textColor,
                        fontSize = 16.sp
                    )
                ) {
                    // The annotation covers everything appended until pop, so only offsets inside
                    // the link text match the "showLess" tag.
                    pushStringAnnotation(tag = "showLess", annotation = "showLess")
                    append(lessText_)
                    // The link range starts at longText.length because the link was appended
                    // directly after longText.
                    addStyle(
                        style = SpanStyle(
                            color = linkColor,
                            fontSize = 16.sp
                        ), start = longText.length, end = longText.length + lessText_.length
                    )
                    pop()
                }
            }

            else -> {
                append(text)
                withStyle(
                    style = SpanStyle(
                        color = ColorPalette.textColor,
                        fontSize = 16.sp
                    )
                ) {
                    // The link appears only after the effect has seen an overflow, so text that
                    // fits within maxLines gets no link.
                    if (showMoreText) {
                        pushStringAnnotation(tag = "showMore", annotation = "showMore")
                        append(moreText_)
                        addStyle(
                            style = SpanStyle(
                                color = linkColor,
                                fontSize = 16.sp
                            ), start = text.length, end = text.length + moreText_.length
                        )
                        pop()
                    }
                }
            }
        }
    }
    Box(
        modifier = modifier
    ) {
        ClickableText(
            text = annotatedString,
            style = MaterialTheme.typography.body1.copy(
                textAlign = textAlign,
                lineHeight = 20.sp
            ),
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { textLayout = it },
            onClick = {
                annotatedString.getStringAnnotations(
                    "showLess",
                    start = it,
                    end = it
                )
                    .firstOrNull()
                    ?.let {
                        // The tap counts only if the tapped offset lies within the link's
                        // annotation.
                        isExpanded = !isExpanded
                    }
                annotatedString.getStringAnnotations(
                    "showMore",
                    start = it,
                    end = it
                )
                    .firstOrNull()
                    ?.let {
                        // Collapsing shows the already shortened text right away, since text is
                        // not reset to longText.
                        isExpanded = !isExpanded
                    }
            }
        )
    }
}
