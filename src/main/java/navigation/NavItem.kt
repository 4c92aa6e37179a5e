/*
 * Describes four navigation entries, each pairing a selected icon with an unselected icon
 * resource. The selected icon is the same in both themes; the isDarkTheme flag picks the dark or
 * light unselected drawable.
 */
package navigation

import com.jalnenex.breeze.main.R

sealed class NavItem(val selectedIcon: Int, val icon: Int) {
    /**
     * As data classes, two items are equal only when their type and theme flag match.
     */
    data class HomeItem(val isDarkTheme: Boolean) : NavItem(
        R.drawable.ic_nav_mood_selected,
        if (isDarkTheme) R.drawable.ic_nav_mood_dark else R.drawable.ic_nav_mood_light
    )

    data class CoursesItem(val isDarkTheme: Boolean) : NavItem(
        R.drawable.ic_nav_courses_selected,
        if (isDarkTheme) R.drawable.ic_nav_courses_dark else R.drawable.ic_nav_courses_light
    )

    data class InsightsItem(val isDarkTheme: Boolean) : NavItem(
        R.drawable.ic_nav_insights_selected,
        if (isDarkTheme) R.drawable.ic_nav_insights_dark else R.drawable.ic_nav_insights_light
    )

    data class SettingsItem(val isDarkTheme: Boolean) : NavItem(
        R.drawable.ic_nav_settings_selected,
        if (isDarkTheme) R.drawable.ic_nav_settings_dark else R.drawable.ic_nav_settings_light
    )
}
