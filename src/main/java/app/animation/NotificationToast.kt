/*
 * Shows an AppError as a toast that slides down into an 80 dp clipped strip and fades out when
 * hidden. On each recomposition with an error message, its string id and a type-based icon are
 * copied into remembered state. The toast draws only from that state, so it keeps showing the last
 * error after the message stops being one. Visibility defaults to message.isError(), but a caller
 * may pass its own flag.
 */
package app.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.compose_common.R
import app.error2.AppError
import app.error2.NetworkError
import app.error2.UnknownError
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.empty
import app.common.unsetIndex

@Composable
fun NotificationToast(
    modifier: Modifier = Modifier,
    message: AppError,
    visible: Boolean = message.isError(),
) {
    // Text and icon are only updated while the message is shown, so the last ones stay during the exit animation.
    val messageText = remember { mutableStateOf(Int.unsetIndex) }
    val messageIcon = remember { mutableStateOf(Int.unsetIndex) }
    if (message.isError()) {
        // The error's code is passed straight to stringResource below as a resource id, so code()
        // must return a valid string resource for any error message.
        messageText.value = message.code()
        // For example, a NetworkError gets ic_network_error, an UnknownError gets
        // ic_unknown_error, and any other error type falls back to ic_report_send.
        messageIcon.value = when (message) {
            is UnknownError -> R.drawable.ic_unknown_error
            is NetworkError -> R.drawable.ic_network_error
            else -> R.drawable.ic_report_send
        }
    }
    // Modifier order matters here: the horizontal padding sits outside the clip, and the clip
    // covers the full 80 dp height. The top padding then leaves 80 - 24 = 56 dp for the toast's
    // layout area.
    Box(
        modifier = modifier
            .padding(horizontal = SpacingTokens.space8)
            .clipToBounds()
            .height(80.dp)
            .padding(top = SpacingTokens.space24)
            .fillMaxWidth()
    ) {
        // An initial offset of -it is the content's full measured height, so the toast starts
        // above its place and slides down. Parts above the box's top edge are cut off by
        // clipToBounds. Exit only fades, with no slide.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.fillMaxSize(),
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 550, easing = LinearOutSlowInEasing),
                initialOffsetY = { -it }
            ),
            exit = fadeOut(animationSpec = tween(durationMillis = 550, easing = LinearOutSlowInEasing))
        ) {
            // The Row wraps its width to its content, so the 70 percent alpha background hugs the
            // icon and text rather than spanning the strip. RoundedCornerShape(30) sizes the
            // corners as 30 percent.
            Row(
                modifier = Modifier
                    .height(SpacingTokens.toastHeight)
                    .wrapContentWidth()
                    .background(
                        color = ColorPalette.toastBackground.copy(alpha = 0.7f),
                        shape = RoundedCornerShape(30)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(SpacingTokens.spacingSmall))
                // Until the first error arrives, the icon id is still the unset sentinel, so the
                // image is skipped rather than passing that id to painterResource.
                if (messageIcon.value != Int.unsetIndex) {
                    Image(
                        painter = painterResource(id = messageIcon.value),
                        contentDescription = null,
                        modifier = Modifier.size(SpacingTokens.space24)
                    )
                }
                Spacer(modifier = Modifier.width(SpacingTokens.spacingMedium))
                // The same sentinel check applies to the text, which stays empty until an error
                // supplies a code. maxLines = 1 keeps it on one line inside the fixed-height row.
                Text(
                    text = if (messageText.value == Int.unsetIndex) String.empty else stringResource(id = messageText.value),
                    modifier = Modifier,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = ColorPalette.onSurface,
                        fontSize = 19.sp,
                        lineHeight = 18.sp
                    ),
                )
                Spacer(modifier = Modifier.width(SpacingTokens.spacingSmall))
            }
        }
    }
}
