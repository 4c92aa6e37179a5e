/*
 * Supplies the fully qualified view-model class name that SettingsViewModelKeys returns as its
 * provided key.
 */
package app.settings.ui;

public final class SettingsViewModelNames {
    public static String getClassName() {
        return "com.jalnenex.breeze.settings.presentation.SettingsViewModel";
    }
}
