/*
 * Builds a dashboard card made of a header row with an icon and a heading, followed by a rounded
 * gradient ConstraintLayout. That layout holds decorative cloud and leaf images, a central
 * picture, a sponsored line, a caption and an action button. Each child is placed by one of this
 * package's constraint function objects. The subtitle hangs below the picture, the caption below
 * the subtitle and the button below the caption. The button is the only member of that chain also
 * tied to the parent's bottom. Tapping the button runs logClick and then opens a fixed web address
 * through the platform URI handler.
 */
package meltabex.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalnenex.breeze.meltabex.R
import app.animation.ActionRoundedButton as ActionButton
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * logClick is not called during composition; it is handed to OpenLinkAction and runs on each
 * button tap, before the link opens.
 */
@Composable
fun DashboardSection(logClick: () -> Unit) {
    // Padding comes before background, so the top halfSpacing gap stays unpainted and only the
    // inner area turns white.
    Column(
        modifier = Modifier
            .padding(top = SpacingTokens.halfSpacing)
            .background(ColorPalette.BackgroundWhite),
    ) {
        // The header is inset by halfSpacing from the start and top, and it centers the icon
        // vertically against the 22sp text.
        Row(
            modifier = Modifier
                .padding(start = SpacingTokens.halfSpacing, top = SpacingTokens.halfSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so a null contentDescription keeps it out of accessibility
            // readouts, and the grey tint replaces the drawable's own colors.
            Icon(
                painter = painterResource(R.drawable.meltabex_find_specialist),
                contentDescription = null,
                tint = Color.LightGray,
            )
            // Keeps the theme's h5 style but overrides only its color and font size.
            Text(
                text = stringResource(R.string.meltabex_find_specialist),
                modifier = Modifier.padding(start = SpacingTokens.moderateSpacing),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.Black30,
                    fontSize = 22.sp,
                ),
            )
        }
        // The padding is applied before clip and the gradient, so the rounded card sits inside
        // those margins and its children are clipped to its corners.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = SpacingTokens.high)
                .padding(horizontal = SpacingTokens.halfSpacing)
                .clip(RoundedCornerShape(SpacingTokens.edgeSpacing))
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(ColorPalette.GradientStart, ColorPalette.GradientEnd),
                    ),
                ),
        ) {
            // The named refs cover the picture and the three elements stacked below it, while the
            // decorative images get unnamed createRef() refs.
            val (
                imageRef,
                subtitleRef,
                titleRef,
                buttonRef,
            ) = createRefs()
            // The handler is read here, inside composition, because the click action runs later,
            // where CompositionLocals cannot be read.
            val uriHandler = LocalUriHandler.current

            // FillBounds stretches each cloud drawable to the 76dp square, ignoring its aspect
            // ratio.
            Image(
                painter = painterResource(R.drawable.meltabex_cloud_left),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .size(76.dp)
                    .constrainAs(createRef(), CloudLeftConstraint),
                contentDescription = null,
            )
            Image(
                painter = painterResource(R.drawable.meltabex_cloud_right),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .size(76.dp)
                    .constrainAs(createRef(), CloudRightConstraint),
                contentDescription = null,
            )

            // FillHeight scales the drawable to fill the 150dp height while keeping its aspect
            // ratio, and imageRef anchors the subtitle below it.
            Image(
                modifier = Modifier
                    .height(150.dp)
                    .constrainAs(imageRef, ImageConstraint),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                painter = painterResource(id = R.drawable.meltabex_image),
            )

            // The leaves are fixed at 60dp wide and scaled with FillWidth, and each sits flush in
            // a bottom corner of the card.
            Image(
                modifier = Modifier
                    .width(60.dp)
                    .constrainAs(createRef(), LeafRightConstraint),
                contentDescription = null,
                painter = painterResource(id = R.drawable.meltabex_leaf_right),
                contentScale = ContentScale.FillWidth,
            )

            Image(
                modifier = Modifier
                    .width(60.dp)
                    .constrainAs(createRef(), LeafLeftConstraint),
                contentDescription = null,
                painter = painterResource(id = R.drawable.meltabex_leaf_left),
                contentScale = ContentScale.FillWidth,
            )

            // remember, keyed on imageRef, reuses one SubtitleConstraint instance across
            // recompositions as long as the ref stays the same.
            SponsoredText(
                modifier = Modifier.constrainAs(
                    subtitleRef,
                    remember(imageRef) { SubtitleConstraint(imageRef) },
                ),
            )

            // Padding on both sides makes long caption text wrap halfSpacing short of the card's
            // edges.
            Text(
                text = stringResource(R.string.helping_hand),
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.halfSpacing)
                    .constrainAs(
                        titleRef,
                        remember(subtitleRef) { TitleConstraint(subtitleRef) },
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1.copy(
                    color = ColorPalette.White100,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )

            // The button's onClick is a new OpenLinkAction on every recomposition, wrapping
            // logClick and the handler captured above.
            ActionButton(
                modifier = Modifier.constrainAs(
                    buttonRef,
                    remember(titleRef) { ButtonConstraint(titleRef) },
                ),
                text = stringResource(R.string.get_started),
                onClick = OpenLinkAction(logClick, uriHandler),
            )
        }
    }
}
