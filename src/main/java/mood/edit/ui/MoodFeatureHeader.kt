/*
 * Draws a full-width header row with a back button and a title, and sends back-button taps to the
 * caller. The 48dp icon is pinned to the start edge and the title is centered. Both children sit
 * in one Box, so the title is centered on the whole row's width, not on the space left beside the
 * icon.
 */
package mood.edit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun MoodFeatureHeader(text: String, onBackClick: () -> Unit) {
    // Box stacks its children rather than placing them in a row, so each child positions itself
    // with align and the two can overlap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacingTokens.Space16())
    ) {
        // RoundedCornerShape(50) means 50 percent corners, which turns the 48dp square into a
        // circle; because clip comes before clickable, the press ripple is drawn inside that
        // circle.
        Image(
            painter = painterResource(
                R.drawable.ic_mood_back
            ),
            contentDescription = "back",
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterStart)
                .clip(RoundedCornerShape(50))
                .clickable {
                    // The header keeps no state; each tap only calls the caller's callback, which
                    // decides what back means.
                    onBackClick.invoke()
                },
        )

        // The title text comes straight from the caller and gets a fixed 18sp semibold style that
        // overrides the size and weight of the h4 style.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center),
            style = MaterialTheme.typography.h4.copy(
                color = ColorPalette.Instance.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )

    }
}
