/*
 * AppColors here is ui.theme.ColorPalette itself, under this package's name.
 */
package app.theme

typealias AppColors = ui.theme.ColorPalette
