/*
 * Renders a joy/down statistics card: a header, a two-option switcher, and a list of activity bars
 * for whichever side is selected. The selected side is held in saveable local state inside
 * JoyDownGraphsSection. The header, switcher thumb and list all read that state when they
 * recompose. A switcher tap writes the new side into that state before forwarding it through
 * onSwitch, so the card updates even if the caller ignores the callback.
 */
package stats.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import android.view.View
import app.stats.ActivityProgress
import app.stats.JoyDownData
import com.jalnenex.breeze.stats.R
import com.jalnenex.breeze.stats.domain.entity.Direction
import com.jalnenex.breeze.stats.domain.entity.JoyDownState
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import androidx.compose.ui.text.PlaceholderVerticalAlign

@Composable
fun JoyDownGraphsSection(
    joyDownData: JoyDownData,
    modifier: Modifier = Modifier,
    onSwitch: (state: JoyDownState) -> Unit,
    onDatePeriodChange: (Direction) -> Unit
) {
    // Starts on JOY and survives configuration changes. It changes only through switcher taps;
    // neither joyDownData nor the caller sets it.
    val activeJoyOrDown = rememberSaveable { mutableStateOf(JoyDownState.JOY) }

    // Lets the lazy list inside the Compose tree cooperate with the hosting View's nested scrolling.
    @Composable
    fun rememberViewInteropNestedScrollConnection(
        view: View = LocalView.current
    ): NestedScrollConnection = remember(view) { NestedScrollViewConnection(view) }

    // The header reads the same state as the body, so switching sides also swaps the header icon
    // and colour.
    StatsItemContainer(
        header = { Header(activeJoyOrDown.value) },
        statsData = joyDownData,
        onDatePeriodChange = onDatePeriodChange,
        content = {
            val space8 = SpacingTokens.space8
            val minHeight = 265.dp

            @Composable
            fun Activities(activities: List<ActivityProgress>) {
                // The surrounding column has a fixed height of 265 dp, so a long list scrolls
                // inside the card instead of stretching it. The 20 dp minimum keeps a short list
                // from collapsing.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .nestedScroll(rememberViewInteropNestedScrollConnection())
                        .heightIn(min = 20.dp)
                ) {
                    // Rows are identified only by position, so a changed list reuses rows by index
                    // rather than by activity.
                    items(activities.size) { index ->
                        val it = activities[index]
                        JoyDownBar(
                            joyDownState = activeJoyOrDown.value,
                            it.fraction,
                            modifier = Modifier.fillMaxWidth(),
                            it.activity
                        )
                    }
                }
            }

            Column(
                modifier = modifier.then(
                    Modifier
                        .padding(horizontal = space8)
                        .height(minHeight)
                ),
                verticalArrangement = Arrangement.Top,
                content = {
                    Spacer(Modifier.height(SpacingTokens.space16))
                    JoyDownSwitcher(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(34.dp),
                        state = activeJoyOrDown.value,
                        onSwitch = {
                            activeJoyOrDown.value = it
                            onSwitch(it)
                        }
                    )
                    if (joyDownData.joyActivities.isEmpty() && activeJoyOrDown.value === JoyDownState.JOY) {
                        // Shown whenever JOY is selected and there are no joy activities, whatever
                        // the down list holds.
                        JoyDownGraphsSectionSingletons.emptyJoyDownContent()
                    } else if (joyDownData.downActivities.isNotEmpty() || activeJoyOrDown.value !== JoyDownState.DOWN) {
                        // This branch is reached only with a non-empty list. With JOY selected,
                        // the first branch has already ruled out an empty joy list; with DOWN
                        // selected, the condition requires downActivities to be non-empty. For
                        // example, with 3 joy activities and no down ones, JOY shows 3 bars and
                        // DOWN falls through to the placeholder below.
                        Activities(activities = if (activeJoyOrDown.value === JoyDownState.JOY) joyDownData.joyActivities else joyDownData.downActivities)
                    } else {
                        JoyDownGraphsSectionSingletons.emptyJoyDownContent()
                    }
                }
            )
        }
    )
}

/**
 * Holds no selection of its own. It shows the state passed in and reports taps through onSwitch.
 */
@Composable
private fun JoyDownSwitcher(
    modifier: Modifier = Modifier,
    state: JoyDownState,
    onSwitch: (JoyDownState) -> Unit
) {
    // The value is 0 for JOY and 1 for any other state. After a tap it eases toward its new end
    // instead of jumping.
    val switchState by animateFloatAsState(if (state == JoyDownState.JOY) 0.0f else 1.0f)
    // One shape is shared by the track background, the label clips that bound each click ripple,
    // and the thumb, so all corners match.
    val clipShape = RoundedCornerShape(13.dp)
    // BoxWithConstraints supplies maxWidth, which sets both the thumb's width and its travel. At
    // 300 dp the thumb is 150 dp wide and shifts 0 to 150 dp as switchState goes from 0 to 1.
    // graphicsLayer moves only the drawing, so the thumb slides without a relayout.
    BoxWithConstraints(modifier.background(ColorPalette.switcherBackground, clipShape), content = {
        Row(
            Modifier
                .fillMaxSize()
                .clipToBounds(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            Alignment.CenterVertically
        ) {
            // Both labels stay clickable even when their side is already selected; such a tap
            // still calls onSwitch with the current state.
            SwitcherText(
                stringRes = R.string.stats_page_joy,
                modifier = Modifier
                    .weight(1f)
                    .clip(clipShape)
                    .clickable { onSwitch(JoyDownState.JOY) },
                color = ColorPalette.switcherText
            )
            SwitcherText(
                stringRes = R.string.stats_page_down,
                modifier = Modifier
                    .weight(1f)
                    .clip(clipShape)
                    .clickable { onSwitch(JoyDownState.DOWN) },
                color = ColorPalette.switcherText
            )
        }
        // Selected thumb covering half the width, slid over the chosen option.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .graphicsLayer { translationX = (maxWidth.toPx() / 2) * switchState }
                .width(maxWidth / 2)
                .clip(clipShape)
                .background(ColorPalette.switcherThumb)
        ) {
            // This label follows state directly, not the animated value. It therefore shows the
            // newly chosen side at the moment of the tap, while the thumb is still sliding over
            // the Row's label beneath it.
            SwitcherText(
                stringRes = if (state == JoyDownState.JOY) R.string.stats_page_joy else R.string.stats_page_down,
                color = ColorPalette.switcherText
            )
        }
    })
}

@Composable
private fun Header(state: JoyDownState) {
    // The icon and colour follow the selected side, while the title and description strings are
    // the same for both.
    GraphStatsHeader(
        Modifier.padding(SpacingTokens.space16),
        iconRes = if (state === JoyDownState.JOY) R.drawable.ic_stat_joy else R.drawable.ic_stat_down,
        headerNameRes = R.string.stats_page_joydown,
        headerDescriptionRes = R.string.stats_page_joydown_descr,
        color = if (state === JoyDownState.JOY) ColorPalette.joyColor else ColorPalette.downColor,
        verticalAlign = PlaceholderVerticalAlign.TextCenter
    )
}
