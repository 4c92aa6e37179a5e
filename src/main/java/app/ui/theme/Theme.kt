/*
 * Both aliases name the ui.theme types themselves, not separate types.
 */
package app.ui.theme

typealias AppColors = ui.theme.ColorPalette
typealias Dimens = ui.theme.SpacingTokens
