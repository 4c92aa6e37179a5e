package styles

import systembars.SystemBarsStyle
import ui.theme.ColorPalette

/**
 * The onboarding pages' status bar: their light background with dark icons.
 */
fun onboardingSystemBarsStyle() = SystemBarsStyle(ColorPalette.background, darkIcons = true)
