package com.jalnenex.breeze;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-level component; through ApplicationInjector it can populate BreezeApplication's
 * fields.
 */
public abstract class BreezeApplicationComponent implements
    ApplicationInjector, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent
{
}
