/*
 * Draws a centered row of small circular page dots, one for each AnimationState value except
 * FIRST_PAGE. Every dot up to the current state's ordinal is filled with that state's own color.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.jalnenex.breeze.onboarding.presentation.animated.AnimationState

@Composable
fun DotsIndicator(
    modifier: Modifier,
    obState: AnimationState
) {
    val count = AnimationState.values().size
    LazyRow(
        modifier= modifier.then(Modifier.wrapContentWidth()),
        horizontalArrangement = Arrangement.Center
    ) {
        // Indices match AnimationState ordinals. With obState at ordinal 2, the dots at ordinals 2
        // and below get their state's color, and higher ones get Color.Unspecified.
        items(count) {
            if(it != AnimationState.FIRST_PAGE.ordinal) {
                // hide first page
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            color = if (it <= obState.ordinal) Color(AnimationState.values()[it].color_0d7_KjU.toULong()) else Color.Unspecified,
                        ),
                )
                // A gap follows every dot except the one at the last ordinal.
                if (it != count - 1) {
                    Spacer(modifier = Modifier.padding(horizontal = 3.dp))
                }
            }
        }
    }
}
