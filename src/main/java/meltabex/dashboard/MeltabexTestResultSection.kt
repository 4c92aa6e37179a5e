/*
 * Renders a promotional card on the dashboard: a rounded surface with an illustration on the
 * right, a two-line message and a call-to-action button on the left, and a sponsored tag laid over
 * its top-left corner. A ConstraintLayout places the pieces and uses the illustration as the
 * anchor, so its fixed height sets both the card's height and the vertical span the text and
 * button fit into. Tapping the button first runs the caller's logClick callback, then opens an
 * external web address through the platform URI handler.
 */
package meltabex.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalnenex.breeze.meltabex.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.animation.RoundedButtonWithArrow

@Composable
fun MeltabexTestResultSection(logClick: () -> Unit) {
    // Box stacks its children, so SponsoredText, declared after the ConstraintLayout, is drawn on
    // top of it at the Box's top-start corner.
    Box {
        // The top padding comes before clip and background, so that strip stays transparent,
        // outside the rounded surface, and the tag can sit over it; RoundedCornerShape(14) takes a
        // percentage, rounding corners by 14% of the card's shorter side.
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(top = SpacingTokens.Space16)
                .clip(RoundedCornerShape(14))
                .background(ColorPalette.Surface)
        ) {
            val (header, message, buttonTitle, getStarted) = createRefs()
            // Read here during composition because a CompositionLocal cannot be read inside the
            // non-composable onClick lambda below.
            val uriHandler = LocalUriHandler.current

            // dimensionResource yields Dp, and each value is turned into sp through its raw
            // number, so a resource of 18dp becomes 18sp and then scales with the user's font
            // setting.
            val titleSize = dimensionResource(id = R.dimen.meltabex_title_size)
            val messageSize = dimensionResource(id = R.dimen.meltabex_msg_size)
            val buttonSize = dimensionResource(id = R.dimen.meltabex_btn_size)

            Image(
                painterResource(R.drawable.meltabex_image_test),
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .height(150.dp)
                    .constrainAs(header) {
                        // With the card wrapping its height, linking both top and bottom to the
                        // parent makes the card ContentSpacing plus 150dp plus Space8 tall.
                        top.linkTo(parent.top, SpacingTokens.ContentSpacing)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, SpacingTokens.Space8)
                    }
            )

            Text(
                text = stringResource(id = R.string.specialist_analyze),
                modifier = Modifier.constrainAs(message) {
                    // The image already starts ContentSpacing below the card top, so this puts the
                    // message twice ContentSpacing below it.
                    top.linkTo(header.top, SpacingTokens.ContentSpacing)
                    start.linkTo(parent.start, SpacingTokens.Space16)
                },
                style = MaterialTheme.typography.subtitle1.copy(
                    color = ColorPalette.Text,
                    fontSize = titleSize.value.sp,
                    fontWeight = FontWeight.Medium
                )
            )

            Text(
                text = stringResource(id = R.string.for_you),
                modifier = Modifier.constrainAs(buttonTitle) {
                    // Placed directly under the message with no gap, so the two lines read as one
                    // heading.
                    top.linkTo(message.bottom)
                    start.linkTo(parent.start, SpacingTokens.Space16)
                },
                style = MaterialTheme.typography.subtitle1.copy(
                    color = ColorPalette.Text,
                    fontSize = messageSize.value.sp,
                    fontWeight = FontWeight.Light
                )
            )

            RoundedButtonWithArrow(modifier = Modifier.constrainAs(getStarted) {
                start.linkTo(parent.start, SpacingTokens.Space16)
                // Aligning the button's bottom with the image's bottom keeps it within the height
                // the image sets.
                bottom.linkTo(header.bottom)
            }, text = stringResource(id = R.string.get_started), backgroundColor = ColorPalette.Accent, fontSize = buttonSize.value.sp, onClick = {
                logClick.invoke()
                uriHandler.openUri("http://www.sponsor.example/app/?aff_sub=android")
            })
        }
        // Only a start inset is given, so the tag sits at the Box's top edge, in the strip left by
        // the card's top padding.
        SponsoredText(modifier = Modifier.padding(start = SpacingTokens.Space8))
    }
}
