/*
 * Gathers the activity injector, several feature entry points, view-model factory lookups and
 * Hilt's activity component interfaces into one abstract type, so a single concrete subclass must
 * supply all of them. It declares no members of its own; every method comes from the listed
 * interfaces.
 */
package com.jalnenex.breeze;

import app.di.AppEntryPoint;
import app.di.ViewModelFactoryProvider;
import app.insights.testspage.TestsPageEntryPoint;
import com.jalnenex.breeze.di.ViewModelEntryPoint;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import mood.di.MoodCreateEntryPoint;

public abstract class BreezeActivityBase implements
        MainActivityInjector,
        AppEntryPoint,
        MoodCreateEntryPoint,
        ViewModelFactoryProvider,
        ViewModelEntryPoint,
        TestsPageEntryPoint,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent {
}
