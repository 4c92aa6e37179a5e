package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import ui.theme.AvenirTypography
import ui.theme.BrandGradients
import ui.theme.ColorPalette
import app.theme.Dimens as SpacingTokens

typealias AppColors = ColorPalette
typealias BreezeColors = ColorPalette
typealias ComposeColors = ColorPalette
typealias Dimens = SpacingTokens
typealias AppDimens = SpacingTokens
typealias BreezeDimens = SpacingTokens
typealias Padding = SpacingTokens

private val LightColors = lightColors(
    primary = ColorPalette.primary,
    background = ColorPalette.background,
    surface = ColorPalette.surface,
    error = ColorPalette.error,
    onPrimary = ColorPalette.onPrimary,
    onBackground = ColorPalette.onBackground,
    onSurface = ColorPalette.onSurface,
)

// The dark scheme uses the colours the settings page previews the dark theme with.
private val DarkColors = darkColors(
    primary = ColorPalette.moodAccentDark,
    background = ColorPalette.darkPreview,
    surface = ColorPalette.darkPreview,
    error = ColorPalette.error,
    onPrimary = ColorPalette.lightPreview,
    onBackground = ColorPalette.lightPreview,
    onSurface = ColorPalette.lightPreview,
)

/**
 * The app's theme: MaterialTheme with the palette, the Avenir typography and the rounded shapes.
 */
@Composable
fun BreezeTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) DarkColors else LightColors,
        typography = AvenirTypography.getTypographyStyles(),
        shapes = BrandGradients.getBrandGradient(),
        content = content,
    )
}

/** The palette and the named text styles, read as BreezeTheme.colors.x and BreezeTheme.typography.x. */
object BreezeTheme {
    val colors: ColorPalette get() = ColorPalette
    val typography: AvenirTypography get() = AvenirTypography
}
