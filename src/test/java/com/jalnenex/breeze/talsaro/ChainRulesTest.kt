/*
 * Drives the game object from GameObjects directly, with no page. Each test sizes the board to
 * 1000 x 1000, starts a level or the tutorial, then sets boardState, adds planted flowers to
 * collectedItems or starts chains. Because the game's work completes later, checks first wait with
 * awaitMain for isLoading, lives, level or a score.
 */
package com.jalnenex.breeze.talsaro

import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import flowers.logic.ActivatedFlower
import flowers.logic.Dot
import flowers.logic.DotsState
import flowers.logic.Level
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules of a round: collecting a chain, the goal, lives and levels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChainRulesTest {
    /**
     * Vibration starts off for every test. Only the tutorial test turns it on, to see the
     * tutorial's end switch it off.
     */
    private val objects = GameObjects(RuntimeEnvironment.getApplication()).apply { settings.isVibrationEnabled = false }

    /** A game at level 1 on a 1000 x 1000 board, ready for the first tap. */
    private fun started() = objects.game().apply {
        onBoardSizeChanged(1000, 1000)
        startGame()
        awaitMain { !isLoading.value }
    }

    /** The player's flower planted at [at], as the game page plants it. */
    private fun plant(at: Offset, size: Float) =
        Dot.toFlower(Dot.create(-0.5f, size, IntOffset.Zero), System.currentTimeMillis(), size, true, at)

    @Test
    fun aLevelShowsItsDotsAndTheLevelStartIsLoggedWithLevelAndHearts() {
        val game = started()
        assertEquals(Level.first, game.level.value)
        assertEquals(Level.first.flowers, game.boardState.value.dots.count { it.visible })
        assertEquals("fc_level_started" to mapOf("level" to "1", "hearts" to "3"), objects.events.sent.last())
    }

    @Test
    fun dotsTouchingTheChainJoinItOnceAndLeaveTheBoard() {
        val game = started()
        val size = 50f
        // The planted flower sits at (500, 500). near is 40 from it; next is 45 from near but 85
        // from the flower, so next can join only through near. far is about 566 away.
        val near = Dot(id = 1, position = Offset(540f, 500f), vector = Offset.Zero, size = size)
        val far = Dot(id = 2, position = Offset(900f, 900f), vector = Offset.Zero, size = size)
        val next = Dot(id = 3, position = Offset(585f, 500f), vector = Offset.Zero, size = size)
        game.boardState.value = DotsState(listOf(near, far, next), sceneSize = IntSize(1000, 1000), minDotSize = size)
        game.collectedItems.value.add(plant(Offset(500f, 500f), size))

        // Called twice, so that a dot touching one collected in the first call can join in the
        // second.
        game.collectReadyItems()
        game.collectReadyItems()
        game.onItemsDeleted(game.collectedItems.value, 16)

        // near touches the planted flower, next touches near (a chain); far is out of reach.
        assertEquals(listOf(1, 3), game.collectedItems.value.filterNot(ActivatedFlower::clicked).map { it.id })
        assertEquals(listOf(2), game.boardState.value.dots.map { it.id })
    }

    @Test
    fun aMissedGoalCostsALifeAndOnTheLastLifeEndsTheGameWithTheTotal() {
        val game = started()
        val scores = mutableListOf<Int>()
        repeat(3) {
            // With nothing collected, each chain misses the goal. The wait ends when the game
            // reports a score, or when a round has reloaded with 2 - it lives: 2, then 1, and the
            // third miss ends the game.
            game.startChain { scores += it }
            awaitMain { scores.size == 1 || (!game.isLoading.value && game.lives.value == 2 - it) }
        }
        assertEquals(listOf(0), scores)
        // Ending the game on the last life leaves lives at 1 and the level at the first one, and
        // the total 0 is reported once.
        assertEquals(1, game.lives.value)
        assertEquals(Level.first, game.level.value)
        assertEquals("fc_game_over", objects.events.sent.last().first)
    }

    @Test
    fun aReachedGoalOpensTheNextLevelAndAddsToTheTotal() {
        val game = started()
        val dot = game.boardState.value.dots.first()
        // Only this dot stays, so no randomly placed neighbour joins the chain.
        game.boardState.value = game.boardState.value.copy(dots = listOf(dot))
        // The flower is planted on the dot's own position, so the dot is collected. That one dot
        // reaches level 1's goal and moves play to Level.all[1].
        game.collectedItems.value.add(plant(dot.position, dot.size))
        game.collectReadyItems()
        game.startChain { }
        awaitMain { game.level.value == Level.all[1] && !game.isLoading.value }

        // The total counts the one collected dot, lives are back at 3, and the collected items are
        // cleared for the new level.
        assertEquals(1, game.totalScore.value)
        assertEquals(3, game.lives.value)
        assertTrue(game.collectedItems.value.isEmpty())
        assertEquals("fc_level_started" to mapOf("level" to "2", "hearts" to "3"), objects.events.sent.last())
    }

    @Test
    fun theTutorialRoundEndsWithoutAScoreAndIsNotShownAgain() {
        objects.settings.isVibrationEnabled = true
        val game = objects.game()
        assertTrue(game.isTutorial.value)
        game.onBoardSizeChanged(1000, 1000)
        game.startTutorial()
        awaitMain { game.boardState.value.dots.isNotEmpty() }
        var score = 0
        game.startChain { score = it }
        awaitMain { score != 0 }
        // Int.MIN_VALUE is how the tutorial's chain reports its end in place of a score.
        assertEquals(Int.MIN_VALUE, score)

        game.setTutorialOn(false)
        awaitMain { !game.isLoading.value }
        assertFalse(objects.settings.isVibrationEnabled)
        // A fresh game from the same objects no longer starts in the tutorial, so the setting
        // outlives this game instance.
        assertFalse(objects.game().isTutorial.value)
        assertEquals(Level.first, game.level.value)
    }
}
