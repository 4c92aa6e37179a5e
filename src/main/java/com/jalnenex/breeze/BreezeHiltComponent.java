/*
 * Combines Hilt's activity-retained component with the entry point ActivityComponentManager looks
 * up to build activity components.
 */
package com.jalnenex.breeze;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BreezeHiltComponent implements
        ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        GeneratedComponent {
}
