package com.jalnenex.breeze.graph

import android.app.Activity
import app.insights.testspage.TestsPageEntryPoint
import com.jalnenex.breeze.DaggerAppComponent

/**
 * The tests part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 */
internal fun DaggerAppComponent.testsViewModels(): ViewModels = mapOf()

internal fun DaggerAppComponent.testsPageEntryPoint(activity: Activity): TestsPageEntryPoint =
    object : TestsPageEntryPoint {}
