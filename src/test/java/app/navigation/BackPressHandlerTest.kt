/*
 * Checks that BackPressHandler takes a back press in place of the activity. The handler is
 * composed under PermissionProvider.activity, which is set to the activity's own back-press
 * dispatcher.
 */
package app.navigation

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.locals.PermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackPressHandlerTest {

    @Test
    fun backGoesToTheShownHandlerThroughTheProvidedDispatcher() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var backs = 0
        activity.setContent {
            CompositionLocalProvider(PermissionProvider.activity provides activity.onBackPressedDispatcher) {
                BackPressHandler { backs++ }
            }
        }
        // Idling the main looper lets composition run, so the handler registers its callback
        // before the press.
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, backs)
        // The activity staying open shows that the handler consumed the press instead of the
        // default action, which finishes the activity.
        assertEquals(false, activity.isFinishing)
    }
}
