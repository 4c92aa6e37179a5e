/*
 * Shows each game page with setContent on a Robolectric ComponentActivity. The pages get lambdas
 * that append a word to opened, so each test checks which callback a tap ran and in what order.
 * Shared state lives in one GameObjects: its settings hold what the pages read and write, and its
 * context records broadcasts. The navigation test instead builds a NavHost with empty
 * destinations, drives ChainNavigator against its controller, and checks the back stack it leaves.
 */
package com.jalnenex.breeze.talsaro

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation2.FlashcardDestination
import talsaro.navigation.ChainNavigator
import talsaro.navigation.Game
import talsaro.navigation.Info
import talsaro.navigation.Result
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.gartevel.FlowerChainMenu
import com.jalnenex.breeze.talsaro.presentation.info.TalsaRoInfoPage
import com.jalnenex.breeze.talsaro.presentation.result.TalsaRoResultPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.abs

/** The game's pages: info, the pause menu of play (its rounds: ChainRulesTest), result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val objects = GameObjects(RuntimeEnvironment.getApplication())
    private val opened = mutableListOf<String>()

    /** Shows [content]; the pages' animations run forever, so the test moves the clock itself. */
    private fun show(content: @Composable () -> Unit) {
        // With autoAdvance off, the Compose clock moves only through advanceTimeBy, so the endless
        // animations cannot stop the test from going idle. The 100 ms advance lets the first
        // frames compose.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
        compose.mainClock.advanceTimeBy(100)
    }

    @Test
    fun infoShowsTheBestResultAndStartOpensTheGameAndMarksTheDailyTask() {
        // The info page shows settings.fontSize as the best result, so 42 must appear as text.
        objects.settings.fontSize = 42
        show { TalsaRoInfoPage(objects.info(), "dashboard", { opened += "game" }, { opened += "back" }) }

        compose.onNodeWithText("42").assertExists()
        compose.onNodeWithText("Start game").performClick()
        // The daily task broadcast is awaited on the main looper rather than assumed sent by the
        // time the click returns.
        awaitMain { shadowOf(objects.context).broadcastIntents.isNotEmpty() }

        assertEquals(listOf("game"), opened)
        val task = shadowOf(objects.context).broadcastIntents.single()
        assertEquals("daily_task_completed_event" to "FLOWER_CHAIN", task.action to task.getStringExtra("task_type"))
    }

    @Test
    fun thePauseMenuSavesItsTogglesAndContinueClosesIt() {
        val game = objects.game()
        show {
            FlowerChainMenu(game, game.theme.value.menuBackgroundBlur, { opened += "exit" }, { opened += "restart" },
                { opened += "tutorial" }, { opened += "continue" })
        }
        compose.onNodeWithText("Paused").assertExists()
        // The toggle is the round button above its label.
        val label = compose.onNodeWithText("Vibration").fetchSemanticsNode().boundsInRoot
        val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
        val toggle = buttons.filter { abs(it.center.x - label.center.x) < 1f && it.bottom <= label.top + 1f }.maxBy { it.bottom }
        compose.onAllNodes(hasClickAction())[buttons.indexOf(toggle)].performClick()
        // The tap turns vibration off and leaves sound on, both read straight from settings.
        assertFalse(objects.settings.isVibrationOn)
        assertTrue(objects.settings.isSoundOn)
        compose.onNodeWithText("Continue").performClick()
        assertEquals(listOf("continue"), opened)
    }

    @Test
    fun aNewBestResultIsSavedShownOnTheInfoPageAndReplayStartsAgain() {
        objects.settings.fontSize = 10
        // With the best at 10, a result of 25 is a new record. It is written to settings.fontSize,
        // which the info page's getLivesState then gives.
        val result = objects.result(25)
        show { TalsaRoResultPage(result, { opened += "replay" }, { opened += "home" }) }

        compose.onNodeWithText("25\nflowers").assertExists()
        compose.onNodeWithText("Best result").assertExists()
        compose.onNodeWithText("Restart").performClick()
        assertEquals(listOf("replay"), opened)
        assertEquals(25, objects.info().getLivesState().value)

        // A lower result is no record and leaves the best one.
        assertFalse(objects.result(5).isNewRecord.value)
        // 5 is below the stored 25, so fontSize keeps 25.
        assertEquals(25, objects.settings.fontSize)
    }

    @Test
    fun backFromTheResultOfARestartedGameLeavesTheGameInsteadOfReturningToIt() {
        // Assigned inside the composition, so it is set only once show has run.
        lateinit var nav: NavHostController
        show {
            nav = rememberNavController()
            NavHost(nav, FlashcardDestination.Info.route) {
                composable(FlashcardDestination.Info.route) {}
                composable(FlashcardDestination.Game.route) {}
                composable(FlashcardDestination.Result.route + "/{result}") {}
            }
        }
        val navigator = ChainNavigator(FlashcardDestination.Info, nav)
        navigator.navigateToStart()
        navigator.navigateToResult(3)
        // Restart on the result page, then a second game ends.
        navigator.navigateToStart()
        navigator.navigateToResult(5)
        // Advances the paused clock so the navigations are applied before the back stack is read.
        compose.mainClock.advanceTimeBy(100)

        assertEquals(FlashcardDestination.Result.route + "/{result}", nav.currentDestination?.route)
        // There is no previous entry: the result of the second game is the only entry left. So
        // back leaves the host, rather than reaching the first game or its result.
        assertNull(nav.previousBackStackEntry)
    }
}
