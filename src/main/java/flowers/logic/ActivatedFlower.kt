package flowers.logic

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset

/**
 * activatingSize defaults to size and is the only field that can be reassigned.
 */
@Immutable
data class ActivatedFlower(
    val id: Int,
    val position: Offset,
    val size: Float,
    val minFlowerSize: Float,
    var activatingSize: Float = size,
    val clicked: Boolean = false,
    val explosionTime: Long = 0
)
