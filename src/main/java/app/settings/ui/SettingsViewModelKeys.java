package app.settings.ui;

public final class SettingsViewModelKeys implements dr.a_2 {

    public static String getViewModelKey() {
        // The key is derived from the class name string through eq.d_2.d.
        return eq.d_2.d(SettingsViewModelNames.getClassName());
    }
}
