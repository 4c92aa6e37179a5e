package mainpage;

import e1.d0_2;

import er.w_2;

import java.util.Map;

import kotlin.collections.MapsKt;

import ui.theme.ColorPalette;

/**
 * Resolves the six nav bar colors for one theme at construction time; the getters return the long
 * values from A().
 */
public final class NavBarDimens {
    private final Map<String, d0_2> navBarColors;
    private final Map<String, d0_2> navBarItemColors;
    private final Map<String, d0_2> activeColors;
    private final long navBarColor;
    private final long navBarItemColor;
    private final long moodSelectedColor;
    private final long statsSelectedColor;
    private final long insightsSelectedColor;
    private final long settingsSelectedColor;

    public NavBarDimens(boolean isDarkMode) {
        // This is the dark theme map. Both maps must hold the same six keys, since each key is
        // read back below.
        Map darkColors = MapsKt.k(
                w_2.a("nav_bar", d0_2.i(ColorPalette.Instance.getNavBarDark())),
                w_2.a("nav_bar_item", d0_2.i(ColorPalette.Instance.getNavBarItemDark())),
                w_2.a("nav_bar_item_mood_selected", d0_2.i(ColorPalette.Instance.getMoodAccentDark())),
                w_2.a("nav_bar_item_stats_selected", d0_2.i(ColorPalette.Instance.getStatsAccentDark())),
                w_2.a("nav_bar_item_insights_selected", d0_2.i(ColorPalette.Instance.getInsightsAccentDark())),
                w_2.a("nav_bar_item_settings_selected", d0_2.i(ColorPalette.Instance.getSettingsAccent()))
        );
        // Despite its name, this field holds the dark map.
        this.navBarColors = darkColors;
        // This field holds the light map. In it, nav_bar uses the light surface color, and
        // settings_selected uses the same accent as the dark map.
        this.navBarItemColors = MapsKt.k(
                w_2.a("nav_bar", d0_2.i(ColorPalette.Instance.getSurfaceLight())),
                w_2.a("nav_bar_item", d0_2.i(ColorPalette.Instance.getNavBarItemLight())),
                w_2.a("nav_bar_item_mood_selected", d0_2.i(ColorPalette.Instance.getMoodAccentLight())),
                w_2.a("nav_bar_item_stats_selected", d0_2.i(ColorPalette.Instance.getStatsAccentLight())),
                w_2.a("nav_bar_item_insights_selected", d0_2.i(ColorPalette.Instance.getInsightsAccentLight())),
                w_2.a("nav_bar_item_settings_selected", d0_2.i(ColorPalette.Instance.getSettingsAccent()))
        );
        // The theme is chosen once per instance. All six colors below come from this map, so
        // changing themes needs a new instance.
        this.activeColors = isDarkMode ? darkColors : this.navBarItemColors;
        this.navBarColor = ((d0_2) MapsKt.i(this.activeColors, "nav_bar")).A();
        this.navBarItemColor = ((d0_2) MapsKt.i(this.activeColors, "nav_bar_item")).A();
        this.moodSelectedColor = ((d0_2) MapsKt.i(this.activeColors, "nav_bar_item_mood_selected")).A();
        this.statsSelectedColor = ((d0_2) MapsKt.i(this.activeColors, "nav_bar_item_stats_selected")).A();
        this.insightsSelectedColor = ((d0_2) MapsKt.i(this.activeColors, "nav_bar_item_insights_selected")).A();
        this.settingsSelectedColor = ((d0_2) MapsKt.i(this.activeColors, "nav_bar_item_settings_selected")).A();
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
