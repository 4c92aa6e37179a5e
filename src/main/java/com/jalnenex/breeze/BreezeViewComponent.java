/*
 * Combines Hilt's ViewModel component with the entry point HiltViewModelFactory uses to obtain
 * view-model factories; declares nothing itself.
 */
package com.jalnenex.breeze;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BreezeViewComponent implements
    ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent
{
}
