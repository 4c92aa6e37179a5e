package com.jalnenex.breeze.graph

import android.app.Activity
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.di.ViewModelEntryPoint

/**
 * The view-model factories that the tests graph and the game graph take from the activity
 * (ViewModelEntryPoint). Each part adds its members below its own comment.
 */
internal fun DaggerAppComponent.viewModelEntryPoint(activity: Activity): ViewModelEntryPoint =
    object : ViewModelEntryPoint {
        // Tests (TestsGraph.kt)
        override fun quizViewModelFactory() = this@viewModelEntryPoint.quizViewModelFactory
        override fun insightInfoViewModelFactory() = this@viewModelEntryPoint.insightInfoViewModelFactory
        override fun testInfoViewModelFactory() = this@viewModelEntryPoint.testInfoViewModelFactory
        override fun testResultViewModelFactory() = this@viewModelEntryPoint.testResultViewModelFactory

        // Game (GameGraph.kt)
        override fun gameViewModelFactory() = this@viewModelEntryPoint.gameViewModelFactory()

        override fun resultViewModelFactory() = this@viewModelEntryPoint.resultViewModelFactory()
    }
