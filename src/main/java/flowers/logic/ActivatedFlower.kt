/*
 * A chain flower made from a dot. It keeps the dot's id and size, and its explosionTime, set when
 * it is triggered, serves as its creation time.
 */
package flowers.logic

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import model.Flower

@Immutable
data class ActivatedFlower(
    val id: Int,
    override val position: Offset,
    override val size: Float,
    val minFlowerSize: Float,
    var activatingSize: Float = size,
    val clicked: Boolean = false,
    val explosionTime: Long = 0
) : Flower {
    // Shown, growing in, until the round clears the chain.
    override val isPermanent get() = true
    override val isStatic get() = false
    override val createdAt get() = explosionTime
}
