package com.jalnenex.breeze

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cs.e_2
import cs.g_2
import cs.k0_2
import cs.v_2
import xa.ActivityProvider

/**
 * Holds whichever activity is currently resumed, or null when none is, as an observable flow.
 */
class CurrentActivityTracker : ActivityProvider {

    private val activityState: v_2<Activity?> = k0_2.a(null)
    private val activityFlow: e_2<Activity?> = g_2.r(activityState)

    override fun registerCallbacks(
        application: Application,
    ) {
        // Each call registers another callback, so call this once per application.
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
                // Cleared on every pause, whichever activity pauses. The outgoing activity pauses
                // before the next resumes, so the value passes through null between them.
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

    /**
     * Returns the same flow instance on every call.
     */
    override fun getActivityFlow(): e_2<Activity?> {
        return activityFlow
    }
}
