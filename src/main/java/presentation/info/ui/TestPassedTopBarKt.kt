/*
 * Draws the header of a test result screen: a full-width bar with a close button at the start
 * edge, a share button at the end edge and a centered two-line heading. The top is padded by the
 * status bar inset before the 8dp-token padding and minimum height apply, so the content stays
 * below the status bar. Both buttons only forward clicks to the caller's lambdas, and the heading
 * joins a fixed localized line with the caller's title.
 */
package presentation.info.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.insights.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun TestPassedTopBar(title: String,
                     onBackClick: () -> Unit,
                     onShareClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
            // Keeps the bar below the status bar
            .composed {
                // composed gives this padding a composition, so rememberInsetsPaddingValues can
                // read LocalWindowInsets; with applyTop only the top inset is used, leaving the
                // other sides unpadded.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            .padding(SpacingTokens.space8)
            .heightIn(min = SpacingTokens.space64)
    ) {
        // Clip comes before background and clickable, so both the fill and the press ripple follow
        // the 40 percent rounded corners of the 44 by 38 button.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .height(38.dp).width(44.dp)
                .clip(RoundedCornerShape(40))
                .background(ColorPalette.buttonBackground)
                .clickable{ onBackClick() }
        ) {
            Image(
                painter = painterResource(
                       R.drawable.ic_close_dialog
                ),
                contentDescription = "back",
                modifier = Modifier.size(14.dp).align(Alignment.Center)
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .height(38.dp).width(44.dp)
                .clip(RoundedCornerShape(40))
                .background(ColorPalette.buttonBackground)
                .clickable{ onShareClick() }
        ) {
            // The 2dp bottom padding lifts the icon inside its 20dp box, and FillHeight scales the
            // image to the remaining height.
            Image(
                painter = painterResource(
                    R.drawable.ic_test_share
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp).padding(bottom = 2.dp).align(Alignment.Center),
                contentScale = ContentScale.FillHeight
            )
        }

        // Both span styles take only the font style from body1; size, weight and color are set
        // here, 18sp Medium for the heading against 16sp ExtraLight for the caller's title.
        val titleStyle = SpanStyle(
            color = ColorPalette.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontStyle = MaterialTheme.typography.body1.fontStyle
        )
        val subtitleStyle = SpanStyle(
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraLight,
            fontStyle = MaterialTheme.typography.body1.fontStyle
        )
        // The heading is centered in the bar independently of the two buttons, with 16dp-token
        // horizontal padding.
        Text( text =  buildAnnotatedString {
            withStyle(titleStyle) {
                // The localized heading comes first, in the larger title style.
                append(stringResource(R.string.test_your_results))
            }
            // The newline puts the caller's title on a second line, spaced by the 20sp lineHeight
            // set below.
            append("\n")
            withStyle(subtitleStyle) {
                append(title)
            }
        },
            modifier = Modifier.align(Alignment.Center).padding(horizontal = SpacingTokens.space16),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}
