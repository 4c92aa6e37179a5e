package com.jalnenex.breeze.graph

import android.app.Activity
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.di.ViewModelEntryPoint

/**
 * The view-model factories that the tests graph and the game graph take from the activity
 * (ViewModelEntryPoint).
 */
internal fun DaggerAppComponent.viewModelEntryPoint(activity: Activity): ViewModelEntryPoint =
    object : ViewModelEntryPoint {
        // The game (GameGraph.kt)
        override fun gameViewModelFactory() = this@viewModelEntryPoint.gameViewModelFactory()

        override fun resultViewModelFactory() = this@viewModelEntryPoint.resultViewModelFactory()
    }
