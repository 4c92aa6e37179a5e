/*
 * Builds a share screen for a motivational quote and draws the quote card shown on it.
 * ShareMotivationPage passes sharingPage a title, colours, an icon, a back callback, the card
 * content and a share callback. When sharing fires, that callback joins the quote and author into
 * one string and hands it, together with the image it receives, to the view model's share method.
 * MotivationContent places a decorative image behind a scrollable column that holds a heading, the
 * quote, the author and a footer line in two styles.
 */
package app.sharing2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.jalnenex.breeze.sharing.R
import com.jalnenex.breeze.sharing.presentation.ShareViewModel

import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.empty
import app.common.noOpAction

/**
 * When callers leave out onBack, noOpAction is what gets passed on to sharingPage.
 */
@Composable
fun ShareMotivationPage(viewModel: ShareViewModel, text: String, author: String, onBack: () -> Unit = noOpAction) {

    // The author is added on a new line only when it has more than one character, so an empty or
    // one-character author is dropped. For example, text "Be calm" with author "Al" shares "Be
    // calm\nAl", while author "A" shares just "Be calm". The card itself always shows both strings
    // as given.
    sharingPage(
        title = stringResource(R.string.motivation),
        backgroundColor = ColorPalette.cardBackground,
        iconRes = R.drawable.motivation_bg,
        onBack = onBack,
        onSharePress = { contentImage ->
            viewModel.share(
                if (author.length > 1)
                    "$text\n$author"
                else text,
                contentImage
            )
        },
        content = {
            MotivationContent(text, author)
        }
    )

}

@Composable
fun MotivationContent(text: String, author: String) {
    // Both children anchor to the parent's top, so the image and the column overlap instead of
    // stacking.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = ColorPalette.cardBackground)
            .clip(RoundedCornerShape(SpacingTokens.cornerRadius))
    ) {

        // This image is emitted before the column, so the column's text is drawn over it. It stays
        // 160 dp square in the top end corner.
        Image(
            modifier = Modifier
                .size(160.dp)
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            painter = painterResource(id = R.drawable.quotes_bg),
            contentDescription = String.empty,
            contentScale = ContentScale.Fit
        )

        // Scrolling lets a long quote move inside the card rather than push the footer out of
        // view.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .verticalScroll(rememberScrollState())
        ) {

            Text(
                text = stringResource(R.string.daily_motivation),
                modifier = Modifier
                    .padding(top = SpacingTokens.verticalPadding)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.accent,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                textAlign = TextAlign.Center
            )

            // The inner column centres its children horizontally. This is what positions the
            // author line, which wraps its own width.
            Column(
                modifier = Modifier
                    .widthIn(min = 240.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = text,
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.horizontalPadding)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = ColorPalette.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 22.sp
                    ),
                    textAlign = TextAlign.Center
                )
                // This Text does not fill the width and is centred by its parent, so TextAlign.End
                // only affects how lines line up when the author wraps.
                Text(
                    text = author,
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.horizontalPadding),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = ColorPalette.textSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 26.sp
                    ),
                    textAlign = TextAlign.End
                )

            }

            // Only the span-level parts of this style reach the footer below. toSpanStyle leaves
            // out paragraph settings such as lineHeight, so the Text's own lineHeight of 18 sp
            // applies instead of 10 sp.
            val footerStyle = MaterialTheme.typography.body1.copy(
                color = ColorPalette.textHint,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 10.sp
            )

            Text(
                text = buildAnnotatedString {
                    withStyle(footerStyle.toSpanStyle()) {
                        append(stringResource(R.string.find_more))
                    }
                    // The second span reuses the footer style but overrides colour, size and
                    // weight. This makes the appended name stand out from the smaller grey
                    // lead-in.
                    withStyle(
                        footerStyle.copy(
                            color = ColorPalette.accent,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        ).toSpanStyle()
                    ) {
                        append(stringResource(R.string.breeze_app))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = SpacingTokens.verticalPadding),
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )

        }

    }
}
