/*
 * Pill-shaped and flat clickable buttons for Compose Material screens. ActionRoundedButton and
 * RoundedButtonWithIcon both wrap Material Button with the same color set and a fully rounded
 * shape. One shows only a label at a chosen height; the other shows an icon and a label at a fixed
 * 48dp. The second ActionRoundedButton overload only fixes the content color and forwards to the
 * first. FlatButton draws a plain shaped Box whose click handling turns on only when a handler is
 * given.
 */
package app.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.space

/**
 * Full-width pill button with a label. The disabled defaults come from the theme: the text is
 * onSurface at ContentAlpha.disabled, and the container is onSurface at 12% alpha composited over
 * surface, which gives an opaque color that does not show what lies behind it. A null elevation is
 * passed straight to Button.
 */
@Composable
fun ActionRoundedButton(
    modifier: Modifier = Modifier,
    containerColor: Color = ColorPalette.primary,
    contentColor: Color = ColorPalette.onPrimary,
    disabledContentColor: Color =
        MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled),
    disabledContainerColor: Color =
        MaterialTheme.colors.onSurface
            .copy(alpha = 0.12f)
            .compositeOver(MaterialTheme.colors.surface),
    elevation: ButtonElevation? = null,
    enabled: Boolean = true,
    height: Dp = SpacingTokens.space48,
    text: String,
    textStyle: TextStyle = MaterialTheme.typography.button.copy(fontSize = 18.sp),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so a width or padding it sets limits the fillMaxWidth and
    // height that follow. RoundedCornerShape(50) is a percentage, so the ends stay semicircular at
    // any height; at 48dp the radius is 24dp.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.then(Modifier.fillMaxWidth().height(height)),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = containerColor,
                contentColor = contentColor,
                disabledBackgroundColor = disabledContainerColor,
                disabledContentColor = disabledContentColor
            ),
        elevation = elevation,
        shape = RoundedCornerShape(50),
        border = null,
        contentPadding = contentPadding
    ) {
        // The when has only an else branch, so the content is always the single Text in textStyle.
        when {
            else -> Text(text = text, style = textStyle)
        }
    }
}

/**
 * The account pages' form of [ActionRoundedButton]: [buttonText] in ColorPalette.buttonText on a
 * [backgroundColor] pill (or [containerColor], which defaults to it).
 */
@Composable
fun ActionRoundedButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ColorPalette.primary,
    containerColor: Color = backgroundColor,
    buttonText: String,
    textStyle: TextStyle = MaterialTheme.typography.button.copy(fontSize = 18.sp),
    onClick: () -> Unit
) = ActionRoundedButton(modifier = modifier, containerColor = containerColor, contentColor = ColorPalette.buttonText, text = buttonText, textStyle = textStyle, onClick = onClick)

/**
 * Text on a shaped, colored surface with no elevation or Material button colors. A null onClick
 * leaves it showing but not clickable.
 */
@Composable
fun FlatButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    shape: Shape = MaterialTheme.shapes.medium,
    textStyle: TextStyle = MaterialTheme.typography.button,
    onClick: (() -> Unit)?
) {
    // clip comes before background and clickable, so both the fill and the press ripple follow the
    // shape rather than the rectangle.
    Box(
        modifier =
            modifier.then(
                Modifier.clip(shape).clipToBounds().background(color).clickable(enabled = onClick != null) {
                    // The safe call is still needed because the lambda's type is nullable, even
                    // though enabled already guards against null.
                    onClick?.invoke()
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, modifier = Modifier.align(Alignment.Center), style = textStyle)
    }
}

/**
 * Same colors and pill shape as ActionRoundedButton, but the height is fixed at 48dp and Button's
 * default content padding is used. iconId is a drawable resource id that goes to painterResource.
 */
@Composable
fun RoundedButtonWithIcon(
    modifier: Modifier = Modifier,
    containerColor: Color = ColorPalette.primary,
    contentColor: Color = ColorPalette.onPrimary,
    disabledContentColor: Color =
        MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled),
    disabledContainerColor: Color =
        MaterialTheme.colors.onSurface
            .copy(alpha = 0.12f)
            .compositeOver(MaterialTheme.colors.surface),
    elevation: ButtonElevation? = null,
    enabled: Boolean = true,
    iconId: Int,
    text: String,
    textStyle: TextStyle = MaterialTheme.typography.button.copy(fontSize = 18.sp),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.then(Modifier.fillMaxWidth().height(48.dp)),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = containerColor,
                contentColor = contentColor,
                disabledBackgroundColor = disabledContainerColor,
                disabledContentColor = disabledContentColor
            ),
        elevation = elevation,
        shape = RoundedCornerShape(50),
        border = null
    ) {
        when {
            else -> {
                // FillHeight scales the icon to the row's height inside the content padding while
                // keeping its aspect ratio, so wide icons grow wider rather than being cropped.
                Image(
                    painter = painterResource(iconId),
                    contentDescription = String.space(),
                    contentScale = ContentScale.FillHeight
                )
                // Keeps a fixed gap between the icon and the label; both are sized by their
                // content and centered in the button's row.
                Spacer(modifier = Modifier.width(SpacingTokens.space8))
                Text(text = text, style = textStyle)
            }
        }
    }
}
