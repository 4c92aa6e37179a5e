/*
 * Draws one flower image at the flower's offset and rotation, starting at zero size and growing to
 * full size over two seconds. For flowers that are not permanent, a second effect waits for the
 * growth to finish and then shrinks the image back to zero over two more seconds. Whether a
 * non-permanent flower is drawn at all depends on its creation time, which is checked again at
 * each recomposition. Both animations share one remembered scale value, which sets the image size.
 */
package app.animation.flower

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.jalnenex.breeze.talsaro.R
import model.Flower
import kotlinx.coroutines.flow.first

@Composable
fun FlowerItem(flower: Flower, rotation: Float = 0f, @DrawableRes image: Int = R.drawable.ic_fc_flower) {
    val speedMillis = 3000

    // Non-permanent flowers are no longer drawn once they are older than speedMillis
    if (flower.isPermanent || flower.createdAt >= System.currentTimeMillis() -
        speedMillis
    ) {

        Box(Modifier
            .graphicsLayer {
                // A graphics-layer translation moves only the drawing and leaves layout placement
                // unchanged.
                translationX = flower.position.x
                translationY = flower.position.y
            }
            .rotate(rotation)
        ) {
            // Float.toDp treats flower.size as pixels and converts it to dp for the current screen
            // density.
            val size = with(LocalDensity.current) { flower.size.toDp() }

            // The scale is remembered, so a recomposition keeps the current value instead of
            // restarting at 0.
            val scale = remember { Animatable(0f) }

            LaunchedEffect(key1 = Unit) {
                scale.animateTo(1f, animationSpec = tween(2000))
            }

            if (!flower.isPermanent) {
                LaunchedEffect(key1 = Unit) {
                    // Waiting here matters: a second animateTo would cancel the running grow
                    // animation.
                    snapshotFlow { scale.value }.first { it >= 1f }
                    scale.animateTo(0f, animationSpec = tween(2000))
                }
            }

            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .size(if (!flower.isStatic || !flower.isPermanent) size * scale.value else size),
                contentScale = ContentScale.Fit
            )

        }
    }
}
