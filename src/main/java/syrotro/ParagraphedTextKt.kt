/*
 * Renders a string as two styled paragraphs in the primary text color, at 17 sp and normal weight,
 * inside a single Text.
 */
package syrotro

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette
import app.common.empty

@Composable
fun ParagraphedText(text: String) {
    // Text is split on newlines. Without a newline, an empty second entry is added so that
    // paragraphs[1] always exists. For example, "a" becomes ["a", ""] and "a\nb\nc" becomes ["a",
    // "b", "c"]. Only the first two entries are appended, so "c" is never drawn.
    val paragraphs = if (text.contains("\n")) {
        text.split("\n")
    } else {
        listOf(text, String.empty())
    }
    val textPrimaryStyle = MaterialTheme.typography.displayLarge.copy(
        color = ColorPalette.textPrimary,
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
    )

    val annotatedText = buildAnnotatedString {
        withStyle(ParagraphStyle()) {
            // toSpanStyle keeps only the character attributes of the displayLarge copy.
            // Paragraph-level settings come from the bodyLarge style passed to Text.
            withStyle(textPrimaryStyle.toSpanStyle()) {
                append(paragraphs[0])
            }
        }
        withStyle(ParagraphStyle()) {
            withStyle(textPrimaryStyle.toSpanStyle()) {
                append(paragraphs[1])
            }
        }
    }
    val textStyle = MaterialTheme.typography.bodyLarge
    Text(
        text = annotatedText,
        modifier = Modifier,
        style = textStyle,
    )
}
