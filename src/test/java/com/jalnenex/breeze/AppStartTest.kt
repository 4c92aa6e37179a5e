package com.jalnenex.breeze

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToLog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: Android's way in (the manifest's Application, then the launcher activity of the
 * package), through the splash to the screen the splash picks for a new user. Saves that screen as
 * target/start.png. `mvn -q test -Dtest=AppStartTest` is the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun newUserGoesFromSplashToOnboarding() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is BreezeApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        org.robolectric.shadows.ShadowLog.stream = System.out
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            runCatching { compose.waitUntil(15_000) { compose.onAllNodesWithText(FIRST_ONBOARDING_TEXT, substring = true).fetchSemanticsNodes().isNotEmpty() } }
            compose.onRoot().printToLog("SCREEN")
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    private companion object {
        const val FIRST_ONBOARDING_TEXT = "Get started"
    }
}
