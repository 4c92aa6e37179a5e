package com.jalnenex.breeze.talsaro

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.jalnenex.breeze.talsaro.presentation.info.TalsaRoInfoPage
import com.jalnenex.breeze.talsaro.presentation.main.TalsaRoGamePage
import com.jalnenex.breeze.talsaro.presentation.result.TalsaRoResultPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The game's three pages: info, play, result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val objects = GameObjects(RuntimeEnvironment.getApplication())
    private val opened = mutableListOf<String>()

    /** Shows [content]; the pages' animations run forever, so the test moves the clock itself. */
    private fun show(content: @Composable () -> Unit) {
        // The game page draws its board on every frame of the display; here frames come when asked.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(100)
    }

    @Test
    fun infoShowsTheBestResultAndStartOpensTheGameAndMarksTheDailyTask() {
        objects.settings.fontSize = 42
        show { TalsaRoInfoPage(objects.info(), "dashboard", { opened += "game" }, { opened += "back" }) }

        compose.onNodeWithText("42").assertExists()
        compose.onNodeWithText("Start game").performClick()
        awaitMain { shadowOf(objects.context).broadcastIntents.isNotEmpty() }

        assertEquals(listOf("game"), opened)
        val task = shadowOf(objects.context).broadcastIntents.single()
        assertEquals("daily_task_completed_event" to "FLOWER_CHAIN", task.action to task.getStringExtra("task_type"))
    }

    @Test
    fun firstPlayShowsTheTutorialAndThePauseMenuSavesItsToggles() {
        val game = objects.game()
        show { TalsaRoGamePage(game, { opened += "result:$it" }, { opened += "back" }) }
        compose.onNodeWithText("Tap to place", substring = true).assertExists()
        compose.onNodeWithText("Okay").performClick()

        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.onNodeWithText("Paused").assertExists()
        compose.onNodeWithText("Sounds").assertExists()
        compose.onAllNodesWithText("Sounds")[0].assertExists()
        compose.onNodeWithText("Vibration").performClick()
        assertFalse(objects.settings.isVibrationOn)
        assertTrue(objects.settings.isSoundOn)
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Paused").assertDoesNotExist()
    }

    @Test
    fun aGameAfterTheTutorialStartsWithTheLevelPreview() {
        objects.settings.isVibrationEnabled = false
        val game = objects.game()
        show { TalsaRoGamePage(game, { opened += "result:$it" }, { opened += "back" }) }
        awaitMain { game.boardState.value.dots.isNotEmpty() }
        compose.mainClock.advanceTimeBy(100)

        compose.onNodeWithText("01\nlevel").assertExists()
        compose.onNodeWithText("0  /  1").assertExists()
    }

    @Test
    fun aNewBestResultIsSavedShownOnTheInfoPageAndReplayStartsAgain() {
        objects.settings.fontSize = 10
        val result = objects.result(25)
        show { TalsaRoResultPage(result, { opened += "replay" }, { opened += "home" }) }

        compose.onNodeWithText("25\nflowers").assertExists()
        compose.onNodeWithText("Best result").assertExists()
        compose.onNodeWithText("Restart").performClick()
        assertEquals(listOf("replay"), opened)
        assertEquals(25, objects.info().getLivesState().value)

        // A lower result is no record and leaves the best one.
        assertFalse(objects.result(5).isNewRecord.value)
        assertEquals(25, objects.settings.fontSize)
    }
}
