/*
 * Composables that render one result item: a tappable header that reveals a detail panel, a
 * description passed through ResultsParser before display, and a title built as styled spans.
 * ExpandableResultDescription keeps its own expanded flag and swaps the arrow icon and the
 * accent-bordered subtitle/description panel by that flag. ResultTitle can split text at a newline
 * into a large header and a smaller subheader, and ResultDescription shows whatever
 * ResultsParser.formatResults returns. The three share only the ColorPalette and SpacingTokens
 * theme values, and none needs a particular call order.
 */
package app.results.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.insights.R
import app.insight.model.ResultItem
import app.insights.report.ResultsParser
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.empty
import app.common.toNonBreakingSpaces
import app.common.toPair

@Composable
fun ExpandableResultDescription(
    result: ResultItem
) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // The flag is remembered by call site, not keyed on result, so if a different result is
        // passed at the same position it keeps the previous expanded state; it resets only when
        // this composable leaves the composition.
        var isExpanded by remember{mutableStateOf(false)}

        Spacer(modifier = Modifier.height(SpacingTokens.sectionSpacing))
        // The whole row is the tap target, and indication = null removes the ripple.
        // IntrinsicSize.Max sizes the row to its tallest child so the title and icon share one
        // height.
        Row (
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(bottom = SpacingTokens.sectionSpacing)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { isExpanded = !isExpanded }
        ){
            // The icon is recomputed on every recomposition from isExpanded, so it always matches
            // whether the panel below is shown.
            val imageResource = if(isExpanded){
                R.drawable.ic_result_collapse
            }else{
                R.drawable.ic_result_expand
            }
            // weight(1f) gives the title all width left after the spacer and the 32dp icon, which
            // keeps the icon pinned to the end however long the title is.
            Text(
                result.title.toNonBreakingSpaces(),
                Modifier
                    .wrapContentWidth()
                    .weight(1f)
                    .padding(vertical = SpacingTokens.itemSpacing),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h6.copy(
                    fontSize = 18.sp,
                    color = ColorPalette.bodyText,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp
                )
            )
            Spacer(Modifier.width(SpacingTokens.itemSpacing))
            Image(
                painterResource(id = imageResource),
                contentDescription = "",
                Modifier
                    .size(32.dp)
                    .padding(top = 2.dp)
            )
        }
        // The panel is only composed while expanded, so collapsing removes it from the layout
        // rather than hiding it.
        if(isExpanded){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.accent)

            ) {
                // This 1dp accent strip at the start of the row serves as a vertical rule. The
                // row's accent background shows only where the surface-coloured column does not
                // cover it.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .background(ColorPalette.accent)
                )
                Column(
                    modifier = Modifier
                        .background(ColorPalette.surface)
                        .padding(start = SpacingTokens.sectionSpacing)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        result.subtitle,
                        style = MaterialTheme.typography.subtitle2.copy(
                            color = ColorPalette.accent,
                            fontSize = 15.sp,
                            lineHeight = 22.sp
                        )
                    )
                    Text(
                        result.description,
                        style = MaterialTheme.typography.subtitle2.copy(
                            color = ColorPalette.bodyText,
                            fontSize = 15.sp,
                            lineHeight = 22.sp
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun ResultDescription(
    modifier: Modifier = Modifier,
    text: String
){
    // This shadows the text parameter, so Text receives the ResultsParser.formatResults output and
    // never the raw input.
    val text = ResultsParser.formatResults(text)
    Text(
        text,
        modifier = modifier
    )
}

@Composable
fun ResultTitle(
    text: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true
){
    val defaultStyle = SpanStyle(
        color = ColorPalette.titleText,
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = MaterialTheme.typography.body1.fontStyle
    )
    // Splitting happens only when singleLine is true and a newline is present. With singleLine
    // false, text containing newlines goes whole into the header at 28sp.
    val lines = singleLine && text.contains("\n")
    val resultsAnnotatedString = AnnotatedString.Builder().apply {
        // For "Score\nGood" with singleLine true, the split list is passed to toPair and its
        // result is destructured below into header and subheader.
        val lineSplitText = if (lines){
            text.split("\n").toPair()
        }else{
            text to String.empty()
        }
        val (header, subheader) = lineSplitText
        withStyle(defaultStyle){
            this.append(header)
        }
        // The newline is appended inside the smaller span, so the break and the subheader both use
        // the 18sp SemiBold style. No second span is added when the subheader is empty.
        if(subheader.isNotEmpty()){
            withStyle(defaultStyle.copy(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)){
                append("\n")
                append(subheader)
            }
        }
    }.toAnnotatedString()

    // The line height tracks the split decision: 22sp keeps the two-line header and subheader
    // close together, and 30sp suits a single 28sp title.
    Text(
        resultsAnnotatedString,
        modifier = modifier,
        lineHeight = if(lines) 22.sp else 30.sp
    )
}
