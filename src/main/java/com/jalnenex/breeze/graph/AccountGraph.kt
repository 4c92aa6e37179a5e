package com.jalnenex.breeze.graph

import android.app.Activity
import app.di.ViewModelFactoryProvider
import com.jalnenex.breeze.DaggerAppComponent

/**
 * The account part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 */
internal fun DaggerAppComponent.accountViewModels(): ViewModels = mapOf()

internal fun DaggerAppComponent.viewModelFactoryProvider(activity: Activity): ViewModelFactoryProvider =
    object : ViewModelFactoryProvider {}
