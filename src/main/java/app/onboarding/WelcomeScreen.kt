/*
 * Draws the stateless onboarding welcome screen as a centered, horizontally padded column. The
 * column holds an illustration, a title, a subtitle and a body paragraph. The paragraph is built
 * from three string resources, and only the middle one is set in bold.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.jalnenex.breeze.onboarding.R
import syrotro.TitleFunnel
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun WelcomeScreen() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The image is held at a fixed 180dp width and scaled to fill its height. A null
        // contentDescription marks it as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.img_ob_funnel_welcome),
            contentDescription = null,
            modifier = Modifier
                .width(180.dp)
                .wrapContentWidth(),
            contentScale = ContentScale.FillHeight,
        )

        TitleFunnel(text = stringResource(id = R.string.ob_funnel_welcome))

        // The negative offset pulls the subtitle up by space4 toward the title. An offset moves
        // only the drawing and not the layout, so the space the subtitle takes in the column stays
        // where it was.
        Text(
            text = stringResource(id = R.string.ob_funnel_your_step),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .offset(y = -SpacingTokens.space4),
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 19.sp,
                color = ColorPalette.getTextColor(),
                fontWeight = FontWeight.Medium
            )
        )

        // The three fragments share this one span style so they match, and the bold copy differs
        // only in weight.
        val bodyTextStyleParams = SpanStyle(
            fontSize = 16.sp,
            color = ColorPalette.getTextColor(),
            fontWeight = FontWeight.Light,
        )

        // The fragments are joined with no separator, so any spacing between them has to come from
        // the string resources themselves.
        val regularBodyTextStyle = buildAnnotatedString {
            withStyle(bodyTextStyleParams) {
                append(stringResource(id = R.string.ob_funnel_let_s_review))
            }

            withStyle(bodyTextStyleParams.copy(fontWeight = FontWeight.Bold)) {
                append(stringResource(id = R.string.ob_funnel_childhood_trauma))
            }

            withStyle(bodyTextStyleParams) {
                append(stringResource(id = R.string.ob_funnel_test_results_and_outline))
            }
        }

        // The Text style is the base style, and the span styles in the annotated string override
        // it wherever they set a value.
        Text(
            text = regularBodyTextStyle,
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 16.sp,
                color = ColorPalette.getTextColor(),
                fontWeight = FontWeight.Light
            )
        )
    }
}
