/*
 * Builds the start screen of the sign-in flow as one vertically scrolling column. From top to
 * bottom it shows a header with a looping Lottie animation, a cloud image and an optional close
 * button, then the title texts, an email button, the social sign-in panel, a log-in prompt and a
 * legal footer. The composable holds no navigation logic of its own: each tap goes straight out
 * through a callback parameter, and the legal links open through the platform URI handler. Its
 * only local state is a font scale factor shared by the footer texts, which the first footer text
 * lowers step by step while its layout reports overflow.
 */
package account.auth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.auth_base.domain.AuthType
import com.jalnenex.breeze.account.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The caller decides whether the close button appears and owns every reaction; onEmailClick,
 * onLogInClick, onSocialSignInClick and onClose are each invoked from a click handler below. The
 * given modifier is applied to the outer column before the column's own fill and scroll modifiers.
 */
@Composable
fun AuthStartSection(
    modifier: Modifier = Modifier,
    showCloseButton: Boolean,
    onEmailClick: () -> Unit,
    onLogInClick: () -> Unit,
    onSocialSignInClick: (AuthType) -> Unit,
    onClose: () -> Unit,
) {

    // The composition loads asynchronously. Reading it through the delegate makes this section
    // recompose when the parsed result arrives.
    val composition by
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.sign_in))

    // Read here, during composition, because the click lambdas below run outside composition,
    // where CompositionLocals cannot be read.
    val uriHandler = LocalUriHandler.current

    // Multiplier on the 15 sp size of all four footer texts. It starts at 1 and only decreases, in
    // 5% steps, while the first footer text overflows. Because it is remembered, the reduced size
    // survives recomposition but starts again at 1 when the section leaves and re-enters
    // composition.
    var creatingTestSize by remember { mutableStateOf(1f) }

    // The caller's modifier comes first, so any padding or size it sets wraps the full-size
    // scrolling area. The whole screen scrolls when the content is taller than the window.
    Column(
        modifier = modifier
            .then(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Fixed 280 dp header. The animation, the clouds and the close button are stacked in
        // declaration order, so later children draw on top of earlier ones.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ColorPalette.backgroundDefault)
                .height(280.dp)
        ) {
            // Plays only frames 30 to 270 of the composition. Int.MAX_VALUE iterations is what
            // Lottie treats as repeating forever. Crop fills the whole box and cuts off the edges
            // when the aspect ratios differ.
            LottieAnimation(
                modifier = Modifier
                    .fillMaxSize(),
                composition = composition,
                iterations = Int.MAX_VALUE,
                clipSpec = LottieClipSpec.Frame(30, 270),
                contentScale = ContentScale.Crop
            )

            // Aligned to the bottom edge and scaled to the box width, the cloud image covers the
            // lower part of the animation. It has a null content description, so accessibility
            // services treat it as decoration.
            Image(
                painter = painterResource(R.drawable.im_account_clouds),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth
            )

            if (showCloseButton) {
                // Keeps the close button below the status bar.
                Box(
                    modifier = Modifier
                        .composed {
                            // rememberInsetsPaddingValues needs a composable context, which
                            // composed supplies. With only applyTop set, the box is pushed down by
                            // the status bar height and keeps zero padding on the other sides.
                            padding(
                                rememberInsetsPaddingValues(
                                    insets = LocalWindowInsets.current.statusBars,
                                    applyTop = true
                                )
                            )
                        }
                ) {
                    // Sits at the header's top-start corner, because neither enclosing box sets an
                    // alignment for it.
                    ClickableIcon(
                        R.drawable.ic_close_dialog,
                        onClose,
                        tint = ColorPalette.close,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(SpacingTokens.space64))

        // The title and subtitle differ only in text, size and weight. Both are centred and inset
        // 40 dp, so long strings wrap instead of reaching the screen edges.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = SpacingTokens.space40
                ),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.account_create_sign_in),
            style = MaterialTheme.typography.body2.copy(
                color = ColorPalette.onBackground,
                fontSize = 24.sp,
                fontWeight = FontWeight.Black
            )
        )

        Text(
            modifier = Modifier
                .padding(
                    horizontal = SpacingTokens.space40
                ),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.account_create_to_healing),
            style = MaterialTheme.typography.body2.copy(
                color = ColorPalette.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraLight
            )
        )

        Spacer(modifier = Modifier.height(SpacingTokens.space24))

        // The order matters here. Padding comes before fillMaxWidth, clip and background, so the
        // rounded button is inset 64 dp on each side. Clickable comes after clip, so its ripple
        // stays inside the rounded shape.
        Row(
            modifier = Modifier
                .height(SpacingTokens.buttonHeight)
                .padding(horizontal = SpacingTokens.space64)
                .fillMaxWidth()
                .clip(RoundedCornerShape(SpacingTokens.space24))
                .background(color = ColorPalette.border)
                .clickable {
                    onEmailClick()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_account_email),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp),
            )

            Text(
                modifier = Modifier
                    .padding(
                        horizontal = SpacingTokens.space40
                    ),
                text = stringResource(R.string.account_continue_with_email),
                style = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraLight
                )
            )
        }

        Spacer(modifier = Modifier.height(SpacingTokens.space64))

        // Each AuthType chosen in the panel is passed unchanged to the caller.
        SocialButtonsPanel(
            onClick = {
                onSocialSignInClick(it)
            }
        )

        Spacer(modifier = Modifier.weight(weight = 1f))

        Row(
            modifier = Modifier
                .offset(y = SpacingTokens.space8)
                .fillMaxWidth()
                .clickable { },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = SpacingTokens.space40
                    ),
                text = stringResource(R.string.account_already_have),
                style = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraLight
                )
            )

            // Shifted 8 dp left, toward the preceding text, which carries 40 dp of horizontal
            // padding. Only this word, not the whole row, calls onLogInClick.
            Text(
                modifier = Modifier
                    .offset(
                        x = -SpacingTokens.space8
                    )
                    .clickable {
                        onLogInClick()
                    },
                text = stringResource(R.string.log_in),
                style = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.primary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        Spacer(modifier = Modifier.weight(weight = 1f))

        // Shares creatingTestSize with the three texts in the row below, so when this text
        // overflows all four shrink together. For example, one overflow gives 15 × 0.95 = 14.25
        // sp, and a second gives about 13.54 sp.
        Text(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.space8),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.account_creating),
            style = MaterialTheme.typography.body2.copy(
                color = ColorPalette.onBackground,
                fontSize = 15.sp.times(other = creatingTestSize),
                fontWeight = FontWeight.ExtraLight
            ),
            onTextLayout = {
                // Shrinks the legal text until it fits.
                if (it.hasVisualOverflow) {
                    // Changing the state triggers another composition and layout. The next
                    // onTextLayout call checks the smaller size again, so shrinking stops at the
                    // first size that no longer overflows.
                    creatingTestSize *= 0.95f
                }
            }
        )

        // Offset up by 8 dp, mirroring the downward offset of the log-in row. This moves the links
        // closer to the text above without changing the space measured for the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .offset(
                    y = -SpacingTokens.space8
                )
                .clickable(
                    onClick = {}
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // indication = null removes the ripple from the link. Each remembered interaction
            // source stays tied to its own text across recompositions. The URI is opened through
            // the platform handler captured above.
            Text(
                modifier = Modifier
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            uriHandler.openUri(
                                uri = "https://company.example/docs/privacy_policy"
                            )
                        }
                    ),
                text = stringResource(R.string.account_privacy),
                style = MaterialTheme.typography.body2
                    .copy(
                        color = ColorPalette.primary,
                        fontSize = 15.sp.times(other = creatingTestSize),
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.Underline,
                    )
            )

            // Connector text between the two links. It uses the same scale factor, so the row
            // shrinks as one line.
            Text(
                text = stringResource(R.string.account_and_string),
                style = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.onBackground,
                    fontSize = 15.sp.times(other = creatingTestSize),
                    fontWeight = FontWeight.Light,
                )
            )

            // Handled the same way as the privacy link, but opens the terms address.
            Text(
                modifier = Modifier
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            uriHandler.openUri(
                                uri = "https://company.example/docs/terms_of_use",
                            )
                        }
                    ),
                text = stringResource(R.string.account_terms),
                style = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.primary,
                    fontSize = 15.sp.times(other = creatingTestSize),
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline,
                )
            )
        }

        // Zero-height spacer; it adds no visible space at the bottom of the column.
        Spacer(modifier = Modifier.height(SpacingTokens.space0))
    }
}
