package app.settings.prefs;

/**
 * Read-write preferences for theme, font size and on/off toggles for notifications, analytics and
 * vibration.
 */
public interface SettingsStore {
    boolean isDarkTheme();

    void setDarkTheme(boolean enabled);

    int getFontSize();

    void setFontSize(int size);

    boolean isNotificationsEnabled();

    void setNotificationsEnabled(boolean enabled);

    boolean isAnalyticsEnabled();

    void setAnalyticsEnabled(boolean enabled);

    boolean isVibrationEnabled();

    void setVibrationEnabled(boolean enabled);
}
