package flowers.spawn

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import flowers.logic.Dot

/**
 * The tutorial board: [COUNT] resting dots of [flowerSize] in a column through the middle of the
 * scene, each closer than one flower to the next, so one flower planted on the column collects
 * them all in a chain. Ids run from 0.
 */
object DotSpawner {
    private const val COUNT = 7

    fun spawn(flowerSize: Float, sceneSize: IntSize): List<Dot> {
        val step = flowerSize * 0.9f
        val x = (sceneSize.width - flowerSize) / 2f
        val top = (sceneSize.height - flowerSize) / 2f - step * (COUNT / 2)
        return (0 until COUNT).map { Dot(id = it, position = Offset(x, top + step * it), vector = Offset.Zero, size = flowerSize) }
    }
}
