/*
 * Follows the application's lifecycle callbacks so the resumed activity can be observed as a flow.
 * registerCallbacks must be called before anything is emitted, and until then the state stays
 * null. Only resume and pause change the state; every other callback does nothing.
 */
package com.jalnenex.breeze

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity.ActivityProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Holds whichever activity is currently resumed, or null when none is; the flow emits the resumed ones.
 */
class CurrentActivityTracker : ActivityProvider {

    private val activityState = MutableStateFlow<Activity?>(null)
    /**
     * Nulls are dropped, so collectors simply wait while no activity is resumed, and a new
     * collector gets the current one at once.
     */
    private val activityFlow: Flow<Activity> = activityState.filterNotNull()

    override fun registerCallbacks(
        application: Application,
    ) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?,
            ) = Unit

            override fun onActivityStarted(
                activity: Activity,
            ) = Unit

            override fun onActivityResumed(
                activity: Activity,
            ) {
                activityState.value = activity
            }

            override fun onActivityPaused(
                activity: Activity,
            ) {
                // Clears on any pause. On a switch the old activity pauses before the new one
                // resumes, so the state ends non-null.
                activityState.value = null
            }

            override fun onActivityStopped(
                activity: Activity,
            ) = Unit

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle,
            ) = Unit

            override fun onActivityDestroyed(
                activity: Activity,
            ) = Unit
        })
    }

    override fun getActivityFlow(): Flow<Activity> {
        return activityFlow
    }
}
