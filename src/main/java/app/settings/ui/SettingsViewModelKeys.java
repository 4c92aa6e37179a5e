package app.settings.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsViewModelKeys implements Factory<String> {

    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        // The key is the class name string, checked through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(SettingsViewModelNames.getClassName());
    }
}
