/*
 * Renders one markdown-like block as a single styled, full-width Text. A leading "###" or "#"
 * picks a heading style, otherwise body style is used. A postscript image marker, if present, is
 * swapped for a centered bullet line, all "#" characters are stripped, and a leading "**...**"
 * segment is split off and drawn in Black weight.
 */
package app.insights.markdown

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import ui.theme.ColorPalette

import app.common.empty

@Composable
internal fun PlainText(text: String) {
    // This is the base body style, and both heading styles are copied from it, keeping the primary
    // text color.
    val regularText = LocalTextStyle.current.copy(
        color = ColorPalette.textPrimary(),
        fontSize = 18.sp,
        fontWeight = FontWeight.ExtraLight,
        lineHeight = 28.sp,
    )
    val boldText = regularText.copy(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 40.sp,
    )
    // Despite its name, this style is smaller than boldText: 22sp on 26sp lines versus 28sp on
    // 40sp.
    val largeBoldText = boldText.copy(
        fontSize = 22.sp,
        lineHeight = 26.sp,
    )
    // "###" must be tested before "#", because any "###" text also starts with "#" and would
    // otherwise get boldText.
    val textStyle = when {
        text.startsWith("###") -> largeBoldText
        text.startsWith("#") -> boldText
        else -> regularText
    }
    val group = buildAnnotatedString {
        // The marker counts only when followed by a newline; then a centered paragraph of three
        // spaced bullets at 10sp is emitted before the content.
        if (text.contains("![postscript](postscript.png)\n")) {
            withStyle(style = ParagraphStyle(textAlign = TextAlign.Center)) {
                withStyle(
                    style = regularText.copy(fontSize = 10.sp).toSpanStyle()
                ) {
                    append("•   •   •")
                }
            }
        }
        // This removes every "#", not only leading ones, plus the same newline-terminated marker.
        val cleanedText = text.replace("#", String.empty())
            .replace("![postscript](postscript.png)\n", String.empty())
            .trim()
        // a leading "**...**" segment is rendered in a heavier weight
        val (boldPart, rest) = if (cleanedText.startsWith("**") &&
            cleanedText.substringAfter("**").contains("**")
        ) {
            // The bold part is the text between the first and last "**". For example, "**Tip:**
            // drink water" gives bold "Tip:" and rest " drink water", while "**a** b **c**" gives
            // bold "a** b **c" and an empty rest.
            val bold = cleanedText.substringBeforeLast("**").substringAfter("**")
            val remaining = cleanedText.substringAfterLast("**")
            bold to remaining
        } else {
            String.empty() to cleanedText
        }
        if (boldPart.isNotEmpty()) {
            withStyle(
                style =
                    textStyle
                        .toSpanStyle()
                        .copy(
                            fontWeight = FontWeight.Black,
                        ),
            ) {
                append(boldPart)
            }
        }
        withStyle(
            style = textStyle.toSpanStyle()
        ) {
            append(rest)
        }
    }
    // lineHeight is set from the chosen style so lines use its spacing.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = group,
        lineHeight = textStyle.lineHeight,
    )
}
