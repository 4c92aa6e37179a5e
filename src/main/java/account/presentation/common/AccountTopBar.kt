/*
 * Draws the header row of the account pages. A full-width Box is padded below the status-bar inset
 * and then by space32, and it holds up to three children: a back button at the start, a centred
 * title and a clickable chip at the end. Each child aligns itself inside the Box, so no child
 * takes space from another. The title and the chip are composed only when their resource ids are
 * non-null. The second overload only renames its parameters onto the first, so both draw the same
 * bar.
 */
package account.presentation.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.account.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.common.getNoOpAction
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Only onBackClick is required. The icon defaults to the back arrow and the subtitle action to a
 * no-op.
 */
@Composable
fun AccountTopBar(
    @StringRes titleRes: Int? = null,
    @StringRes subtitleRes: Int? = null,
    @DrawableRes iconRes: Int = R.drawable.ic_back_arrow,
    onSubtitleClick: () -> Unit = getNoOpAction(),
    onBackClick: () -> Unit
) {
    // The children of this Box are stacked, not laid out in a row. The title is centred on the
    // whole padded width, not on the gap between the button and the chip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // keeps the bar below the status bar
            .composed {
                // composed is needed because rememberInsetsPaddingValues is a composable call and
                // must run inside composition. The inset padding comes first, so space32 is added
                // on top of it.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            .padding(SpacingTokens.space32),
    ) {

        // The back button is a fixed 44 by 38 dp rounded pill. indication = null removes the press
        // ripple, and the remembered interaction source keeps the same instance across
        // recompositions.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .height(38.dp)
                .width(44.dp)
                .background(ColorPalette.background, RoundedCornerShape(40))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onBackClick
                ),
        ) {
            // The content description stays "back" even when a different iconRes is passed.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "back",
                modifier = Modifier
                    .size(SpacingTokens.space32)
                    .align(Alignment.Center)
            )
        }


        // With a null titleRes the centre of the bar stays empty.
        if (titleRes != null) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = 1.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.title,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                ),
            )
        }


        // onSubtitleClick can only be reached through this chip, so it never fires when
        // subtitleRes is null.
        if (subtitleRes != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .background(ColorPalette.background, RoundedCornerShape(17.dp))
                    .padding(
                        vertical = SpacingTokens.verticalChipPadding,
                        horizontal = SpacingTokens.horizontalChipPadding
                    ),
            ) {
                val subtitle = stringResource(subtitleRes)
                // The click handler sits on the Text, not on the chip Box, so taps on the chip's
                // padding do nothing. The wrapper lambda is remembered with onSubtitleClick as its
                // key, so passing a new action gives a new lambda.
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            onClick = remember (onSubtitleClick) {{
                                onSubtitleClick()
                            }}
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.subtitle,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    ),
                )
            }
        }
    }
}

/**
 * The pages' form: [title] in the middle, an optional [textButton] chip at the end that runs
 * [onButtonClicked], and [onBack] on the back arrow.
 */
@Composable
fun AccountTopBar(
    @StringRes title: Int? = null,
    @StringRes textButton: Int? = null,
    onButtonClicked: () -> Unit = getNoOpAction(),
    onBack: () -> Unit
) = AccountTopBar(titleRes = title, subtitleRes = textButton, onSubtitleClick = onButtonClicked, onBackClick = onBack)
