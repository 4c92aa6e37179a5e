/*
 * Short names for the theme's colour palette and spacing tokens.
 */
package common

typealias AppColors = ui.theme.ColorPalette
typealias Dimens = ui.theme.SpacingTokens
