package com.jalnenex.breeze.graph

import com.jalnenex.breeze.BreezeApplication
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.MainActivity

/**
 * The start of the app in the object graph: the application's and the main activity's fields, and
 * the view models of the start (main activity, splash, main page).
 */
internal fun DaggerAppComponent.injectApplication(application: BreezeApplication) {
}

internal fun DaggerAppComponent.injectMainActivity(activity: MainActivity) {
}

internal fun DaggerAppComponent.startViewModels(): ViewModels = mapOf()
