/*
 * A moving dot on the board, with its factory and step functions kept in its companion. spawn
 * places a fresh dot at random, and next advances a dot by elapsed time and bounces it off the
 * scene edges. toActivated turns a dot into an ActivatedFlower that keeps its id and size, and
 * create builds the player's resting dot. Each of these functions returns a new Dot or flower
 * rather than changing the one it was given.
 */
package flowers.logic

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toOffset
import model.Flower
import java.util.concurrent.ThreadLocalRandom

@Immutable
data class Dot(
    val id: Int,
    override val position: Offset,
    val vector: Offset,
    override val size: Float,
    val visible: Boolean = true,
    var wasShown: Boolean = false,
    val fadeTs: Long = 0L
) : Flower {
    // A hidden dot fades out from the moment it was hidden; one already shown is not grown in again.
    override val isPermanent get() = visible
    override val isStatic get() = wasShown
    override val createdAt get() = fadeTs

    companion object DotFactory {
        /**
         * The position is any whole point from 0 to the scene size inclusive. Each speed component
         * gets a random sign and a whole magnitude between a hundredth and a tenth of that scene
         * dimension, for example 10 to 100 for a width of 1000. The size is 1 to 1.7 times
         * minActivatingSize.
         */
        fun spawn(id: Int, minActivatingSize: Float, sceneSize: IntSize) = Dot(
            id = id,
            position = Offset(
                (0..sceneSize.width).random().toFloat(),
                (0..sceneSize.height).random().toFloat()
            ),
            vector = Offset(
                x = listOf(-1f, 1f).random() *
                        ((sceneSize.width / 100f).toInt()..(sceneSize.width / 10f).toInt()).random(),
                y = listOf(-1f, 1f).random() *
                        ((sceneSize.height / 100f).toInt()..(sceneSize.height / 10f).toInt()).random()
            ),
            size = minActivatingSize * ThreadLocalRandom.current().nextDouble(1.0, 1.7).toFloat(),
        )

        fun Dot.distanceTo(toOffset: Offset) =
            (position - toOffset).getDistance()

        /**
         * Moves by vector times speed per 1000 units of fromTime, then reflects off any edge it
         * crossed. For example, vector x 100 at speed 0.075 over 16 gives a shift of 0.12.
         */
        fun Dot.next(
            sceneSize: IntSize,
            fromTime: Long,
            speed: Float
        ): Dot {
            val velocity = vector * speed
            val movedItem = copy(
                position = position + Offset(
                    x = velocity.x / 1000f * fromTime.toFloat(),
                    y = velocity.y / 1000f * fromTime.toFloat()
                )
            )

            val direction = movedItem.vector

            // The right and bottom limits subtract the dot's size so the whole dot stays inside,
            // while the left and top limits are zero.
            val bottomBorder = sceneSize.height - size
            val rightBorder = sceneSize.width - size
            val leftBorder = 0
            val topBorder = 0
            val pos = movedItem.position

            // defining new position of dot
            val nextX = when {
                // Mirrors the overshoot back inside. Width 1000 and size 20 give rightBorder 980,
                // so x 985 becomes 975, and x -3 becomes 3.
                pos.x < leftBorder -> leftBorder - (pos.x - leftBorder)
                pos.x > rightBorder -> rightBorder - (pos.x - rightBorder)
                else -> movedItem.position.x
            }


            val nextY = when {
                pos.y < topBorder -> topBorder - (pos.y - topBorder)
                pos.y > bottomBorder -> bottomBorder - (pos.y - bottomBorder)
                else -> movedItem.position.y
            }

            // defining new vector of dot
            val nextVectorX = when {
                // A component is flipped only on an axis where an edge was crossed, so a corner
                // hit reverses both components.
                pos.x < leftBorder || pos.x > rightBorder -> -direction.x
                else -> direction.x
            }

            val nextVectorY = when {
                pos.y < topBorder || pos.y > bottomBorder -> -direction.y
                else -> direction.y
            }

            return movedItem.copy(
                position = Offset(nextX, nextY),
                vector = Offset(nextVectorX, nextVectorY)
            )
        }

        /**
         * The player's own flower: a resting dot at [position] whose id, made from [seed] in
         * (-1, 0], is negative and so never one of the board's.
         */
        fun create(seed: Float, size: Float, position: IntOffset) =
            Dot(id = (seed * Int.MAX_VALUE).toInt() - 1, position = position.toOffset(), vector = Offset.Zero, size = size)

        /**
         * Non-extension form of toActivated that needs an explicit position.
         */
        fun toFlower(dot: Dot, time: Long, minActivatingSize: Float, explode: Boolean, position: Offset) =
            dot.toActivated(time, minActivatingSize, explode, position)

        fun Dot.toActivated(
            time: Long,
            minActivatingSize: Float,
            explode: Boolean = false,
            position: Offset = this.position
        ): ActivatedFlower {
            // activatingSize is left to default to the dot's size, and clicked records whether an
            // explode request triggered the dot.
            return ActivatedFlower(
                id = id,
                position = position,
                size = size,
                minFlowerSize = minActivatingSize,
                clicked = explode,
                explosionTime = time
            )
        }
    }
}
