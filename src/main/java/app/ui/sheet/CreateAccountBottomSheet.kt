/*
 * Renders a scrollable bottom-sheet body that invites the user to create an account. It shows a
 * looping Lottie animation, a bold title and subtitle, two tinted rows each pairing a check icon
 * with a reassurance text, a primary create button and a plain-text later link. The only state it
 * holds is the loaded animation, the scroll position and the link's interaction source. Both
 * choices go straight out through the two callbacks, so the caller decides what creating or
 * postponing does.
 */
package app.ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.main.R
import app.animation.ActionRoundedButton
import app.animation.OvalLine
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * onCreateClick is handed unchanged to the button, and onLaterCLick is called from the later
 * text's click handler; neither runs during composition.
 */
@Composable
fun CreateAccountBottomSheet(
    onLaterCLick: () -> Unit,
    onCreateClick: () -> Unit
) {
    // The composition loads asynchronously from the raw resource and is null until loading
    // finishes, and LottieAnimation draws nothing until then. The delegate makes the sheet
    // recompose once the composition arrives.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.create_account)
    )
    // Vertical scrolling keeps the fixed-height animation, texts and button reachable when the
    // content is taller than the space available, such as on small screens or with large font
    // scaling.
    Column(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.large)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(10.dp))
        OvalLine(SpacingTokens.small)
        // Only frames 40 through 270 are played. Int.MAX_VALUE iterations is the value Lottie
        // treats as repeating forever. Crop scales the frames to fill the full-width, 220 dp box
        // and trims whatever overflows.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            clipSpec = LottieClipSpec.Frame(40, 270),
            iterations = Int.MAX_VALUE,
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.height(SpacingTokens.extraLarge))
        Text(
            stringResource(R.string.account_time_to_create), modifier = Modifier
                .padding(top = SpacingTokens.medium),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = ColorPalette.textPrimary,
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp
            )
        )
        Text(
            stringResource(R.string.account_dive_deeper),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp
            )
        )
        Spacer(Modifier.height(SpacingTokens.medium))
        // The translucent accent fill is drawn behind the row's own bounds. The leading and
        // trailing spacers therefore act as inner horizontal padding, and the text's vertical
        // padding sets the pill's height. No width modifier is set, so the row is only as wide as
        // its content.
        Row(
            modifier = Modifier
                .background(
                    ColorPalette.accent.copy(alpha = 0.1f),
                    RoundedCornerShape(SpacingTokens.extraLarge)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(SpacingTokens.medium))
            Image(
                painterResource(id = R.drawable.ic_account_check),
                contentDescription = null,
                modifier = Modifier.size(SpacingTokens.extraLarge)
            )
            Text(
                stringResource(R.string.privacy_assurance),
                modifier = Modifier
                    .padding(vertical = SpacingTokens.large)
                    .padding(start = SpacingTokens.small),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = ColorPalette.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp
                )
            )
            Spacer(Modifier.width(SpacingTokens.medium))
        }
        Spacer(Modifier.height(10.dp))
        // Repeats the row above with a different string, so a style change to one row needs the
        // same change here to keep the two matching.
        Row(
            modifier = Modifier
                .background(
                    ColorPalette.accent.copy(alpha = 0.1f),
                    RoundedCornerShape(SpacingTokens.extraLarge)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(SpacingTokens.medium))
            Image(
                painterResource(id = R.drawable.ic_account_check),
                contentDescription = null,
                modifier = Modifier.size(SpacingTokens.extraLarge)
            )
            Text(
                stringResource(R.string.personal_data),
                modifier = Modifier
                    .padding(vertical = SpacingTokens.large)
                    .padding(start = SpacingTokens.small),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = ColorPalette.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp
                )
            )
            Spacer(Modifier.width(SpacingTokens.medium))
        }
        Spacer(Modifier.height(18.dp))
        // The 60 dp height and horizontal inset go in through the modifier passed first, and the
        // primary button colour is the second positional argument.
        ActionRoundedButton(
            Modifier
                .height(height = 60.dp)
                .padding(horizontal = SpacingTokens.medium),
            ColorPalette.buttonPrimary,
            text = stringResource(R.string.account_create),
            textStyle = MaterialTheme.typography.labelLarge.copy(
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold
            ),
            onClick = onCreateClick
        )
        // Padding comes before clickable, so only the text itself responds to taps, not the
        // padding around it. A null indication removes the ripple, and the remembered interaction
        // source keeps one instance across recompositions.
        Text(
            stringResource(R.string.later),
            modifier = Modifier
                .padding(vertical = SpacingTokens.medium)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onLaterCLick() }
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = ColorPalette.textSecondary,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp
            )
        )
        // Keeps the later link from sitting against the bottom edge of the scrollable content.
        Spacer(Modifier.height(SpacingTokens.medium))
    }
}
