/*
 * Holds a scroll state, a target item index and a callback; scrollTo logs, then animates.
 */
package app.animation

import androidx.compose.foundation.ScrollState
import logging.Logger

class FlexGridState(val scrollState: ScrollState) {
    var index: Int = 0
        private set

    var onScrollAction: () -> Unit = {}

    suspend fun scrollTo(i: Int){
        Logger.log("scroll to $i")
        scrollState.animateScrollTo(i)
    }
}
