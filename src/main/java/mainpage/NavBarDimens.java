/*
 * Resolves the navigation bar's colours once, at construction. Two maps with the same six string
 * keys are built from ColorPalette, the dark-mode flag chooses one, and each entry is copied into
 * a final long field. The getters only return those fields, so a theme change needs a new
 * instance.
 */
package mainpage;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ui.theme.ColorPalette;

public final class NavBarDimens {
    private final Map<String, Long> navBarColors;
    private final Map<String, Long> navBarItemColors;
    private final Map<String, Long> activeColors;
    private final long navBarColor;
    private final long navBarItemColor;
    private final long moodSelectedColor;
    private final long statsSelectedColor;
    private final long insightsSelectedColor;
    private final long settingsSelectedColor;

    public NavBarDimens(boolean isDarkMode) {
        Map<String, Long> darkColors = MapsKt.mapOf(
                TuplesKt.to("nav_bar", ColorPalette.Instance.getNavBarDark()),
                TuplesKt.to("nav_bar_item", ColorPalette.Instance.getNavBarItemDark()),
                TuplesKt.to("nav_bar_item_mood_selected", ColorPalette.Instance.getMoodAccentDark()),
                TuplesKt.to("nav_bar_item_stats_selected", ColorPalette.Instance.getStatsAccentDark()),
                TuplesKt.to("nav_bar_item_insights_selected", ColorPalette.Instance.getInsightsAccentDark()),
                TuplesKt.to("nav_bar_item_settings_selected", ColorPalette.Instance.getSettingsAccent())
        );
        // navBarColors keeps the dark palette and navBarItemColors the light one; activeColors
        // later refers to one of these two maps itself.
        this.navBarColors = darkColors;
        // In the light palette the bar takes the light surface colour, while getSettingsAccent is
        // used in both palettes, so the settings highlight does not change with the theme.
        this.navBarItemColors = MapsKt.mapOf(
                TuplesKt.to("nav_bar", ColorPalette.Instance.getSurfaceLight()),
                TuplesKt.to("nav_bar_item", ColorPalette.Instance.getNavBarItemLight()),
                TuplesKt.to("nav_bar_item_mood_selected", ColorPalette.Instance.getMoodAccentLight()),
                TuplesKt.to("nav_bar_item_stats_selected", ColorPalette.Instance.getStatsAccentLight()),
                TuplesKt.to("nav_bar_item_insights_selected", ColorPalette.Instance.getInsightsAccentLight()),
                TuplesKt.to("nav_bar_item_settings_selected", ColorPalette.Instance.getSettingsAccent())
        );
        // Example: isDarkMode true selects the dark map, so navBarColor becomes getNavBarDark();
        // false gives getSurfaceLight().
        this.activeColors = isDarkMode ? darkColors : this.navBarItemColors;
        // MapsKt.getValue throws NoSuchElementException for an absent key, so each key read here
        // must exist in both maps; all six are present in each.
        this.navBarColor = MapsKt.getValue(this.activeColors, "nav_bar");
        this.navBarItemColor = MapsKt.getValue(this.activeColors, "nav_bar_item");
        this.moodSelectedColor = MapsKt.getValue(this.activeColors, "nav_bar_item_mood_selected");
        this.statsSelectedColor = MapsKt.getValue(this.activeColors, "nav_bar_item_stats_selected");
        this.insightsSelectedColor = MapsKt.getValue(this.activeColors, "nav_bar_item_insights_selected");
        this.settingsSelectedColor = MapsKt.getValue(this.activeColors, "nav_bar_item_settings_selected");
    }

    public final long getNavBarColor() {
        return this.navBarColor;
    }

    public final long getNavBarItemColor() {
        return this.navBarItemColor;
    }

    public final long getNavBarInsightsSelectedColor() {
        return this.insightsSelectedColor;
    }

    public final long getNavBarMoodSelectedColor() {
        return this.moodSelectedColor;
    }

    public final long getNavBarSettingsSelectedColor() {
        return this.settingsSelectedColor;
    }

    public final long getNavBarStatsSelectedColor() {
        return this.statsSelectedColor;
    }
}
