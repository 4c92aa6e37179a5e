package model

import androidx.compose.ui.geometry.Offset

/**
 * What FlowerItem draws: a board dot or a flower of the chain, [position] its top-left corner in
 * pixels. A flower that is not [isPermanent] shrinks away and is gone 3 s after [createdAt]; a
 * [isStatic] permanent one is drawn at full size at once instead of growing in.
 */
interface Flower {
    val position: Offset
    val size: Float
    val isPermanent: Boolean
    val isStatic: Boolean
    val createdAt: Long
}
