/*
 * Renders the journal's empty state: the EmptyStats illustration and text, then a pill button that
 * calls onAddMoodClick when tapped. The composable holds no state of its own, and the click is its
 * only output, so the caller decides what adding a mood means. The outer column spans the full
 * width and reserves 100dp below the button.
 */
package mood.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun EmptyJournalContent(
    modifier: Modifier = Modifier,
    onAddMoodClick: () -> Unit
) {
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 100.dp)
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EmptyStats()
        // A 16dp gap comes before the button. In the button's modifier chain, padding precedes
        // clickable, so the tap area is the content inset 8dp from each side. widthIn lets the
        // pill grow past 125dp for longer titles, while its height stays fixed at 38dp.
        Spacer(Modifier.height(SpacingTokens.Space16))

        // Rounded "log mood" button
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .widthIn(min = 125.dp)
                .height(38.dp)
                .clip(RoundedCornerShape(50))
                .background(ColorPalette.selectedBackground)
                .padding(horizontal = SpacingTokens.Space8)
                .clickable { onAddMoodClick() }
        ) {
            // SpaceBetween pushes this title to the start and the arrow box to the end. When the
            // title alone makes the row wider than 125dp, no gap remains between them.
            Text(
                text = stringResource(R.string.mood_log_btn_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button.copy(
                    color = ColorPalette.selectedText,
                    fontSize = 17.sp
                )
            )

            // A fixed 18dp slot keeps the arrow's footprint constant, and the drawable is aligned
            // to the slot's right edge.
            Box(modifier = Modifier.size(18.dp)) {
                Image(
                    painter = painterResource(R.drawable.ic_forward_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )
            }
        }
    }
}
