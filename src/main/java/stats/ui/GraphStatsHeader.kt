/*
 * Renders a section header: a title line with a 24sp icon drawn inline before the title text in
 * the caller's color, then a description in the secondary text color below it, then a space8 gap.
 * The icon is placed through the annotated string's inline-content mechanism, so it flows and
 * aligns with the title text instead of sitting as a separate Row child.
 */
package stats.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.separator

@Composable
fun GraphStatsHeader(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes headerNameRes: Int,
    @StringRes headerDescriptionRes: Int,
    color: Color,
    verticalAlign: PlaceholderVerticalAlign = PlaceholderVerticalAlign.Center
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is drawn as inline content in front of the header text
            val headerText = buildAnnotatedString {
                // The id must match the inlineContent map key below, or no icon is drawn; the
                // three spaces are only alternate text for the placeholder.
                appendInlineContent("inline", "   ")
                append(String.separator())
                append(stringResource(headerNameRes))
            }
            // The placeholder is 24sp square, so the icon scales with font size, and verticalAlign
            // sets how it sits against the title line.
            val inlineContent = mapOf(
                "inline" to InlineTextContent(
                    Placeholder(24.sp, 24.sp, verticalAlign)
                ) {
                    Image(painterResource(iconRes), null)
                }
            )
            Text(
                text = headerText,
                modifier = Modifier.wrapContentSize(),
                inlineContent = inlineContent,
                style = MaterialTheme.typography.titleLarge.copy(color = color, fontSize = 22.sp)
            )
        }
        Text(
            text = stringResource(headerDescriptionRes),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = ColorPalette.secondaryTextColor,
                fontWeight = FontWeight.Medium
            )
        )
    }
    // The Spacer is a sibling of the Column, not inside it, so it lands in the caller's layout and
    // the modifier's padding does not apply to it.
    Spacer(Modifier.height(SpacingTokens.space8))
}
