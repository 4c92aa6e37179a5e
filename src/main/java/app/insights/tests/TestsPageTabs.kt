/*
 * Draws a two-option tab bar that switches between the personality and check-up test lists.
 * TestsPageTabs lays out two dimmed Tab rows side by side as tap targets, each reporting its state
 * through onClick. It then draws a third, highlighted Tab on top that slides between the two
 * halves. The caller owns the selection: a click only reports a choice, and the highlight moves
 * only after the caller passes back a new tabState.
 */
package app.insights.tests

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.insights.R
import com.jalnenex.breeze.insights.domain.entity.TestsTabState
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun TestsPageTabs(modifier: Modifier = Modifier, tabState: TestsTabState, onClick: (TestsTabState) -> Unit) {
	// Maps the selection to 0 for the left half and 1 for the right; animateFloatAsState eases
	// between the two whenever tabState changes, and the value is read inside graphicsLayer below.
	val offsetAnimation = animateFloatAsState(if (tabState == TestsTabState.PERSONALITY) 0f else 1f)
	val shape = RoundedCornerShape(14.dp)
	BoxWithConstraints(
		modifier = modifier
			.then(Modifier.height(38.dp).background(ColorPalette.accent.copy(alpha = 0.4f), shape))
	) {
		// The dimmed tabs sit beneath the highlight; each takes half the width through weight and
		// clips its click ripple to the rounded shape.
		Row(modifier = Modifier.clipToBounds(), verticalAlignment = Alignment.CenterVertically) {
			Tab(
				titleRes = R.string.test_personality,
				iconRes = R.drawable.ic_test_all_tests_disabled,
				modifier = Modifier
					.weight(1f)
					.clip(shape)
					.clickable { onClick(TestsTabState.PERSONALITY) }
			)
			Tab(
				titleRes = R.string.test_check_up,
				iconRes = R.drawable.ic_test_checkup_disabled,
				modifier = Modifier
					.weight(1f)
					.clip(shape)
					.clickable { onClick(TestsTabState.CHECK_UP) }
			)
		}
		// Highlighted tab that slides over the selected half of the bar
		Tab(
			titleRes = if (tabState == TestsTabState.PERSONALITY) {
				R.string.test_personality
			} else {
				R.string.test_check_up
			},
			iconRes = if (tabState == TestsTabState.PERSONALITY) {
				R.drawable.ic_test_all_tests_enabled
			} else {
				R.drawable.ic_test_checkup_enabled
			},
			modifier = Modifier
				.padding(SpacingTokens.space8)
				.graphicsLayer {
					// Shifts the highlight by half the bar width minus 4dp, scaled by the
					// animation; on a 320dp bar the check-up position moves it 156dp to the right,
					// and the value is read in the layer block so each frame redraws without
					// recomposing.
					translationX = (maxWidth.toPx() / 2 - 4.dp.toPx()) * offsetAnimation.value
				}
				.width(maxWidth / 2)
				.clip(shape)
				.background(ColorPalette.accent),
			color = ColorPalette.indicator
		)
	}
}

/**
 * Shows an icon, a gap, then semi-bold text, all centred in a row that fills the given width; the
 * colour defaults to 60% black for the unselected look.
 */
@Composable
private fun Tab(
	titleRes: Int,
	iconRes: Int,
	modifier: Modifier = Modifier,
	color: Color = ColorPalette.black.copy(alpha = 0.6f)
) {
	val text = stringResource(titleRes)
	val textStyle = MaterialTheme.typography.bodyMedium.copy(color = color, fontWeight = FontWeight.SemiBold)
	Row(
		modifier = modifier.fillMaxWidth().clipToBounds(),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {
		Image(
			painter = rememberImagePainter(iconRes),
			contentDescription = null,
			modifier = Modifier.size(SpacingTokens.iconSize)
		)
		Spacer(modifier = Modifier.width(SpacingTokens.space16))
		Text(
			text = text,
			modifier = Modifier.padding(horizontal = SpacingTokens.textPadding),
			style = textStyle,
		)
	}
}
