/*
 * Draws a 110dp round avatar that the user can tap. It paints a filled circle, then either a
 * placeholder drawable or a photo loaded from a local file path, then an add badge in the
 * bottom-end corner. Box children are stacked in code order, so the badge paints over the picture
 * and the picture over the circle. The caller keeps the selection state: it passes the current
 * path in and handles taps through onImageClick.
 */
package account.presentation.common

import com.jalnenex.breeze.account.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import java.io.File
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun ProfileImage(
    imageSelected: String,
    @DrawableRes placeholderRes: Int,
    onImageClick: () -> Unit
) {
    // The whole 110dp box takes the tap. Setting indication to null turns off the ripple, and the
    // remembered interaction source keeps the same instance across recompositions.
    Box(
        modifier = Modifier
            .size(110.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onImageClick() }
    ) {
        // Circular background behind the avatar
        Canvas(modifier = Modifier.size(110.dp)) {
            drawCircle(color = ColorPalette.avatarBackground)
        }

        // An empty path means nothing is selected, so the placeholder is drawn unclipped over the
        // circle.
        if (imageSelected.isEmpty()) {
            Image(
                painter = painterResource(id = placeholderRes),
                contentDescription = null,
                modifier = Modifier
                    .size(110.dp)
                    .align(Alignment.Center)
            )
        } else {
            Image(
                painter = rememberImagePainter(data = File(imageSelected)) {
                    crossfade(true)
                },
                contentDescription = null,
                modifier = Modifier
                    .size(110.dp)
                    .clip(CircleShape)
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }

        // Drawn last, so it stays on top; the padding pulls the icon in from the corner.
        Image(
            painter = painterResource(id = R.drawable.ic_account_add),
            contentDescription = null,
            modifier = Modifier
                .size(34.dp)
                .padding(bottom = SpacingTokens.badgePadding, end = SpacingTokens.badgePadding)
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.Fit
        )
    }
}
