/*
 * Builds a vertically scrolling onboarding screen with a centred title and subtitle, a quote card
 * and a stats card. Inside the quote card a ConstraintLayout stacks four children in a chain: the
 * upper icon is pinned top-start, the quote text sits below it, the lower icon sits below the text
 * at the end, and the author line sits below that icon. Each link is a small constraint object
 * holding the reference it follows; the screen keys remember on that reference. The stats card
 * builds one annotated string in which only the middle span is bold.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.jalnenex.breeze.onboarding.R
import syrotro.TitleFunnel
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Takes no parameters, so every string, drawable and size comes from resources, theme tokens or
 * literals.
 */
@Composable
fun UsersStepScreen() {
    // Scrollable column holding the whole screen
    // Padding is applied before verticalScroll, so the scrolling area sits inside the content padding.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = SpacingTokens.contentPadding).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitleFunnel(stringResource(R.string.ob_funnel_you_are))
        Spacer(Modifier.height(SpacingTokens.smallGap))
        Text(
            stringResource(R.string.ob_funnel_here_s_what), textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.bodyText(), fontSize = 16.sp, fontWeight = FontWeight.ExtraLight, lineHeight = 18.sp,
            ),
        )
        Spacer(Modifier.height(SpacingTokens.contentPadding))
        // Shared by the quote card and the stats card so both get the same rounded corners.
        val cardCornerRadius = 24.dp
        // Quote card laid out with constraints
        ConstraintLayout(
            Modifier.fillMaxWidth().background(ColorPalette.quoteCardBackground(), RoundedCornerShape(cardCornerRadius))
                .padding(top = SpacingTokens.sectionGap).padding(SpacingTokens.contentPadding),
        ) {
            // All references must exist before any constrainAs call below links to them.
            val (quotes, quoteText, quotesBottom) = createRefs()
            // The author line depends on quotesBottom, which makes it the last link in the
            // vertical chain.
            val authorRef = createRef()
            // Each constraint is rebuilt only when the reference it follows changes.
            val embarkingConstraints = remember(quotes) { EmbarkingConstraints(quotes) }
            val bottomConstraints = remember(quoteText) { QuoteBottomConstraints(quoteText) }
            val authorConstraints = remember(quotesBottom) { AuthorConstraints(quotesBottom) }
            // Sets only the width; ContentScale.FillWidth then derives each icon's height from its
            // drawable's aspect ratio.
            val quoteIconSize = 34.dp
            // QuoteUpperConstraints is a single object with no captured reference, so it needs no
            // remember.
            Image(
                painterResource(R.drawable.ic_ob_funnel_quotes_upper), null,
                Modifier.width(quoteIconSize).constrainAs(quotes, QuoteUpperConstraints), contentScale = ContentScale.FillWidth,
            )
            // The vertical padding is part of the text's measured size, so it adds the gap above
            // and below that the icons link to.
            Text(
                stringResource(R.string.ob_funnel_embarking),
                Modifier.fillMaxWidth().padding(vertical = SpacingTokens.smallGap).constrainAs(quoteText, embarkingConstraints),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.quoteText(), fontSize = 17.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp,
                ),
            )
            // Its top links to the bottom of quoteText, so a longer quote pushes this icon and the
            // author line further down.
            Image(
                painterResource(R.drawable.ic_ob_funnel_quotes_bottom), null,
                Modifier.width(quoteIconSize).constrainAs(quotesBottom, bottomConstraints), contentScale = ContentScale.FillWidth,
            )
            Text(
                stringResource(R.string.ob_funnel_emily_j_28),
                Modifier.fillMaxWidth().padding(vertical = SpacingTokens.smallGap).constrainAs(authorRef, authorConstraints),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.authorText(), fontSize = 17.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp,
                ),
            )
        }
        // Stats text with the user count in bold
        val statsStyle = MaterialTheme.typography.body1.copy(
            color = ColorPalette.bodyText(), fontSize = 17.sp, fontWeight = FontWeight.ExtraLight,
        )
        // Appended in the order intro, bold count, tail.
        val subToughOomph = buildAnnotatedString {
            withStyle(statsStyle.toSpanStyle()) { append(stringResource(R.string.ob_funnel_emily_is)) }
            // Copies statsStyle and changes only the weight, so the count keeps the same colour
            // and size as the text around it.
            withStyle(statsStyle.copy(fontWeight = FontWeight.Black).toSpanStyle()) {
                append(stringResource(R.string.ob_funnel_934785_users))
            }
            withStyle(statsStyle.toSpanStyle()) { append(stringResource(R.string.ob_funnel_who_learned)) }
        }
        // Each span sets colour, size and weight and overrides those parts of h5; h5 still
        // supplies the other attributes.
        Text(
            subToughOomph,
            Modifier.padding(top = SpacingTokens.contentPadding).fillMaxWidth()
                .background(ColorPalette.statsCardBackground(), RoundedCornerShape(cardCornerRadius))
                .padding(SpacingTokens.contentPadding).padding(vertical = SpacingTokens.smallGap),
            style = MaterialTheme.typography.h5,
        )
        // Adds 124.dp of empty space after the stats card, so the scrollable content ends that far
        // below it.
        Spacer(Modifier.height(124.dp))
    }
}
