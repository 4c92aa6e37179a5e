package com.jalnenex.breeze.graph

import android.app.Activity
import app.di.AppEntryPoint
import com.jalnenex.breeze.DaggerAppComponent
import mood.di.MoodCreateEntryPoint

/**
 * The mood part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 */
internal fun DaggerAppComponent.moodViewModels(): ViewModels = mapOf()

internal fun DaggerAppComponent.appEntryPoint(activity: Activity): AppEntryPoint = object : AppEntryPoint {}

internal fun DaggerAppComponent.moodCreateEntryPoint(activity: Activity): MoodCreateEntryPoint =
    object : MoodCreateEntryPoint {}
