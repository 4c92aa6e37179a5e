/*
 * Checks the flower chain's pure rules on a 1000 x 800 scene. The rules covered are how a Dot
 * moves and mirrors off a border over elapsed time, how DotsState numbers spawned and expanded
 * dots, and how levels advance. Every value is built directly, so no Android runtime is involved.
 */
package flowers.logic

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import flowers.logic.Dot.DotFactory.next
import flowers.logic.DotsState.DotsStateOps.expand
import flowers.logic.DotsState.DotsStateOps.spawnDots
import org.junit.Assert.assertEquals
import org.junit.Test

class GameRulesTest {
    private val scene = IntSize(1000, 800)

    @Test
    fun dotBouncesOffTheBorderItCrosses() {
        val dot = Dot(id = 1, position = Offset(895f, 400f), vector = Offset(100f, -50f), size = 10f)
        // 1 s at speed 1 moves 100 right: 995 overshoots the right border (1000 - 10) by 5, mirrored to 985.
        val moved = dot.next(scene, fromTime = 1000, speed = 1f)
        assertEquals(Offset(985f, 350f), moved.position)
        assertEquals(Offset(-100f, -50f), moved.vector)
    }

    @Test
    fun dotInsideKeepsItsCourse() {
        val dot = Dot(id = 2, position = Offset(100f, 100f), vector = Offset(20f, 40f), size = 10f)
        // Here 500 ms at speed 2 adds the whole vector, as 1 s at speed 1 does above: (100, 100)
        // plus (20, 40) gives (120, 140), well inside the borders, so the vector stays as it was.
        val moved = dot.next(scene, fromTime = 500, speed = 2f)
        assertEquals(Offset(120f, 140f), moved.position)
        assertEquals(dot.vector, moved.vector)
    }

    @Test
    fun newDotsTakeIdsPastTheHighestKeptOne() {
        // Dots 0 and 1 were removed earlier; only dot 2 is left.
        val state = DotsState(listOf(Dot(id = 2, position = Offset(100f, 100f), vector = Offset.Zero, size = 10f)),
            sceneSize = scene, minDotSize = 10f)
        assertEquals(listOf(2, 3, 4), state.spawnDots(2).dots.map { it.id })
        val expanded = state.expand(10f).dots.map { it.id }
        // A reused id would make the distinct list shorter than the full list and fail this check.
        assertEquals(expanded.distinct(), expanded)
    }

    @Test
    fun levelsFollowInOrderAndWrapAfterTheLast() {
        assertEquals(Level.all[1], Level.first.nextLevel())
        assertEquals(Level.first, Level.last.nextLevel())
        // Level.none is outside the order, and its next level is the first one.
        assertEquals(Level.first, Level.none.nextLevel())
    }
}
