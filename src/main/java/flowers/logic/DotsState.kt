/*
 * Holds the board's dots along with the scene size, minimum dot size and speed used to move and
 * spawn them. Its companion turns one state into the next: removeExpired steps the dots each tick,
 * while spawnDots and expand add a new set and hide the old dots so they fade out before being
 * removed.
 */
package flowers.logic

import androidx.compose.ui.unit.IntSize
import flowers.spawn.DotSpawner

data class DotsState(
    val dots: List<Dot> = emptyList(),
    val pointer: Dot? = null,
    val sceneSize: IntSize = IntSize.Zero,
    val minDotSize: Float = 0f,
    val speed: Float = 0.075f
) {
    companion object DotsStateOps {
        fun DotsState.removeExpired(
            deleted: List<ActivatedFlower>,
            time: Long
        ): DotsState {
            // Hidden dots survive 3 seconds past their fadeTs on the wall clock before being
            // dropped. Dots matching a deleted flower's id go at once, and every surviving dot is
            // moved.
            val hideThreshold = System.currentTimeMillis() - 3000

            return copy(
                dots = dots.filterNot { dot -> deleted.any { it.id == dot.id } }
                    .filter { it.visible || it.fadeTs >= hideThreshold }
                    .map { dot ->
                        with(Dot) { dot.next(sceneSize, time, speed) }
                    }
            )
        }

        /**
         * Hides every existing dot as of now and gives new dots ids that continue past the highest existing id.
         */
        fun DotsState.spawnDots(spawnCount: Int): DotsState =
            copy(
                dots = dots.map { item -> item.copy(visible = false, fadeTs = System.currentTimeMillis()) } +
                        (dots.maxOfOrNull { it.id + 1 } ?: 0).let { start -> start until start + spawnCount }.map {
                            Dot.spawn(
                                it,
                                minDotSize,
                                sceneSize
                            )
                        }
            )

        fun DotsState.expand(minActivatingSize: Float): DotsState {
            val newDots = DotSpawner.spawn(
                flowerSize = minActivatingSize,
                sceneSize = sceneSize
            ).map { it.copy(wasShown = true) }
            val start = dots.maxOfOrNull { it.id + 1 } ?: 0

            return copy(
                dots = this.dots.map { it.copy(visible = false, fadeTs = System.currentTimeMillis() - 4000) } +
                        newDots.map { it.copy(id = start + it.id) }
            )
        }
    }
}
