package app.settings.prefs;

/**
 * The flower-chain game's settings, implemented by app.prefs.GamesPreferences. Under the older
 * names: dark theme is vibration, font size the best level, notifications the sound effects,
 * analytics the music and vibration-enabled the tutorial round.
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

    default boolean isSoundOn() {
        return isNotificationsEnabled();
    }

    default void setSoundOn(boolean on) {
        setNotificationsEnabled(on);
    }

    default boolean isMusicOn() {
        return isAnalyticsEnabled();
    }

    default void setMusicOn(boolean on) {
        setAnalyticsEnabled(on);
    }

    default boolean isVibrationOn() {
        return isDarkTheme();
    }

    default void setVibrationOn(boolean on) {
        setDarkTheme(on);
    }
}
