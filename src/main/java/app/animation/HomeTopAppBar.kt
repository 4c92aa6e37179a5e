/*
 * Draws a fixed-height top bar for tab pages, with a centred title and an optional back arrow at
 * the start. A Box stacks the two, so the title stays centred across the full width whether or not
 * the arrow is shown.
 */
package app.animation

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.compose_common.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The top bar of a tab page: the title centred, and a back button at the start when
 * [showBackButton] is set.
 */
@Composable
fun HomeTopAppBar(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
    onBack: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SpacingTokens.topBarHeight)
            .padding(horizontal = SpacingTokens.space16)
    ) {
        // When the arrow is hidden, onBack must still be passed but is never called.
        if (showBackButton) {
            // The arrow is an Image with a clickable modifier, so the tap area is only its 24-unit
            // size. Screen readers announce it with the go-back string.
            Image(
                painter = painterResource(R.drawable.ic_back_arrow_black),
                contentDescription = stringResource(R.string.go_back),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(SpacingTokens.space24)
                    .clickable(onClick = onBack)
            )
        }
        // The title is aligned to the Box's centre, not placed after the arrow, so it does not
        // shift when the arrow appears.
        Text(
            text = stringResource(title),
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.textColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
