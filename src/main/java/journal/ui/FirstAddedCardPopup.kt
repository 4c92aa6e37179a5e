/*
 * Shows a first-card tooltip: a fixed-width elevated card of centered hint text, with a narrower
 * rounded button overlapping its bottom edge. Both pieces are placed in a ConstraintLayout, and
 * the button's click goes straight to onDismiss.
 */
package journal.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalnenex.breeze.mood.R
import app.animation.ActionRoundedButton

/**
 * onDismiss defaults to an empty lambda, so the button does nothing unless the caller removes the
 * popup there.
 */
@Composable
fun FirstAddedCardPopup(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // These references name the card and button so the button's constraints can point at the
        // card.
        val (tooltipLabel, actionBtn) = createRefs()

        Surface(
            modifier = Modifier
                .width(312.dp)
                .constrainAs(tooltipLabel) {
                    // Only a start link is set, so the card keeps to its parent's top-left.
                    start.linkTo(parent.start)
                },
            shape = MaterialTheme.shapes.medium,
            elevation = 10.dp
        ) {
            Text(
                modifier = Modifier.padding(8.dp),
                textAlign = TextAlign.Center,
                color = BreezeTheme.colors.toolTipText,
                text = stringResource(R.string.mood_first_card_tool_tip),
                style = BreezeTheme.typography.paragraphMedium
            )
        }
        ActionRoundedButton(
            modifier = Modifier
                .width(233.dp)
                .constrainAs(actionBtn) {
                    // Center the button on the tooltip, sitting on its bottom edge
                    centerTo(tooltipLabel)
                    // Top and bottom both link to the card's bottom, which overrides centerTo
                    // vertically and leaves half the button hanging below the card.
                    linkTo(tooltipLabel.bottom, tooltipLabel.bottom)
                },
            onClick = onDismiss,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 10.dp,
                pressedElevation = 2.dp
            ),
            text = stringResource(R.string.mood_first_card_btn)
        )
    }
}
