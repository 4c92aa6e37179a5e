/*
 * SettingsTextStyles is ui.theme.AvenirTypography itself, under the settings package's name.
 */
package breeze.settings.ui

typealias SettingsTextStyles = ui.theme.AvenirTypography
