/*
 * Builds a share screen: a top bar, a background image with a card in the middle that hosts
 * composable content inside an Android view, and a bottom share button. The card's view wrapper is
 * handed to the button through the file-level wrapperState, which renderSharingCard writes during
 * composition and again after the view is posted. The button reads that state on click, so it only
 * sees a wrapper once the card has been composed.
 */
package app.sharing2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.jalnenex.breeze.sharing.R
import app.animation.RoundedButtonWithIcon
import app.common.empty
import app.common.noOpAction
import sharing.ui.SharingContentWrapper
import sharing.ui.SharingTopBar
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Shared by every sharingPage call in the process, so the button reads whichever wrapper was
 * assigned most recently; it stays null until a card is composed.
 */
private var wrapperState: MutableState<SharingContentWrapper?>? = null

@Composable
private fun renderSharingCard(
    content: @Composable () -> Unit = {},
) {
    // The context is captured here because LocalContext can only be read in a composable, not
    // inside remember's lambda.
    val context = LocalContext.current
    // Until the posted assignment below runs, the state holds this remembered wrapper, which is
    // built without sharingContent.
    wrapperState = remember { mutableStateOf(SharingContentWrapper(context)) }

    // The factory runs when the view is created, so the content lambda given at that point is what
    // the wrapper hosts.
    AndroidView(
        factory = { ctx ->
            // Create the wrapper hosting the composable content
            SharingContentWrapper(ctx, sharingContent = content).apply {
                // View.post defers the assignment to a later UI-thread message, so the state is
                // written outside the factory call and after the view exists.
                post {
                    // expose the created wrapper to the share button
                    wrapperState?.value = this
                }
            }
        },
        modifier = Modifier
            .wrapContentSize()
            .background(ColorPalette.cardColor)
    )
}


/**
 * Calls onSharePress with the card's view wrapper when the share button is pressed; content is
 * drawn inside the card, and iconRes fills the width behind it.
 */
@Composable
fun sharingPage(
    title: String,
    backgroundColor: Color = ColorPalette.surfaceColor,
    @DrawableRes iconRes: Int = R.drawable.motivation_bg,
    onSharePress: (SharingContentWrapper) -> Unit,
    onBack : () -> Unit = noOpAction,
    content: @Composable () -> Unit = {}
) {
    // The bottom bar is 82.dp tall and the body has the same bottom padding, so the centred card
    // and image stay clear of the bar.
    Scaffold(
        topBar = {
            // top bar appears here
            SharingTopBar(
                title = title,
                onBackClick = onBack
            )
        },
        backgroundColor = ColorPalette.screenColor,
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(82.dp)
                    .background(ColorPalette.cardColor)
                    .padding(horizontal = SpacingTokens.space16)
            ) {
                // If no wrapper has been stored yet, the click does nothing and onSharePress is
                // not called.
                RoundedButtonWithIcon(
                    modifier = Modifier
                        .height(60.dp)
                        .align(Alignment.TopCenter),
                    containerColor = ColorPalette.buttonColor,
                    onClick = {
                        // pass only wrapper
                        wrapperState?.value?.let { wrapper ->
                            onSharePress(wrapper)
                        }
                    },
                    iconId = R.drawable.ic_share,
                    text = stringResource(R.string.share),
                    textStyle = MaterialTheme.typography.button.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    ) { fabPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 82.dp)
        ) {
            // BACKGROUND BEHIND ONLY
            Image(
                painter = painterResource(iconRes),
                contentDescription = String.empty,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.FillWidth
            )

            // renders a card in middle
            Surface(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(SpacingTokens.space16),
                color = backgroundColor,
                elevation = 8.dp
            ) {
                // The card sits inside an elevated Surface whose colour comes from
                // backgroundColor, while the wrapper view paints its own cardColor background.
                renderSharingCard(content)
            }
        }
    }
}
