/*
 * Registers a CurrentActivityTracker on the application and checks that activityFlow gives an
 * activity only once it is resumed. While the activity is only created and started, first() keeps
 * waiting; after resume, the flow gives that same instance.
 */
package com.jalnenex.breeze

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrentActivityTrackerTest {

    @Test
    fun theFlowWaitsForAResumedActivityAndGivesIt() = runBlocking {
        val tracker = CurrentActivityTracker()
        tracker.register(ApplicationProvider.getApplicationContext())

        val controller = Robolectric.buildActivity(Activity::class.java).create().start()
        // withTimeoutOrNull yields null if first() is still waiting after 100 ms, so this fails if
        // the tracker hands out a started but unresumed activity.
        assertNull(withTimeoutOrNull(100) { tracker.activityFlow().first() })

        controller.resume()
        assertSame(controller.get(), tracker.activityFlow().first())
    }
}
