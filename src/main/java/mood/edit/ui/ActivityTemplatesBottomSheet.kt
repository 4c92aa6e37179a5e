/*
 * Shows a bottom sheet over a dimmed backdrop where the user picks one activity from groups of
 * templates, then reports that activity's img string. The tab row and the pager share one
 * PagerState: tapping a tab scrolls the pager, and swiping the pager changes currentPage, which
 * moves the tab highlight. The chosen activity is held once, in ActivityTemplatesBottomSheet, and
 * passed down to every grid page, so one choice covers all groups. Back press and backdrop taps go
 * to onCloseClick; Done sends the img to onDoneClick and clears the choice.
 */
package mood.edit.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.ActionRoundedButton
import mood.activity.ActivityTemplateItem
import com.jalnenex.breeze.mood.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import app.common.noOpAction
import kotlinx.coroutines.launch
import mood.model.MoodActivity
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Tab labels come from templates.keys and page contents from templates.values, both read from the
 * same map, so tab i and page i always belong to the same group.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ActivityTemplatesBottomSheet(
    templates: Map<String, List<MoodActivity>>,
    onDoneClick: (String) -> Unit,
    onCloseClick: () -> Unit,
) {
    // While the sheet is composed, the system back press runs onCloseClick instead of the default
    // back behaviour.
    BackHandler(onBack = onCloseClick)

    // One page per template group; an empty map gives no tabs, no pages and a Done button that
    // stays disabled.
    val pagerState = rememberPagerState()

    // Held here rather than inside each page, so the choice survives page changes, and picking in
    // one group replaces a choice made in another.
    var selectedActivity: MoodActivity? by remember { mutableStateOf(null) }
    // derivedStateOf recomputes the flag only when selectedActivity changes, so the Done button
    // reads it without its own check.
    val isDoneEnabled by remember { derivedStateOf { selectedActivity != null } }

    // Full-screen backdrop; a tap that no inner handler takes lands here and closes the sheet,
    // with indication set to null so no ripple shows.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.overlay.copy(alpha = 0.6f))
            .clickable(
                onClick = onCloseClick,
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
            ),
    ) {
        // Sheet content; its click handler keeps taps from reaching the dismissing backdrop
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    color = ColorPalette.surface,
                    shape = RoundedCornerShape(
                        topStart = 24.dp,
                        topEnd = 24.dp,
                    ),
                )
                .clickable(
                    onClick = noOpAction(),
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space16)
            )

            // Drag-handle bar, 34dp wide and space4 tall; it is drawn only and has no drag
            // behaviour attached.
            Box(
                modifier = Modifier
                    .height(SpacingTokens.space4)
                    .width(34.dp)
                    .background(
                        shape = RoundedCornerShape(SpacingTokens.space8),
                        color = ColorPalette.handle,
                    )
            )

            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space32)
            )

            Text(
                text = stringResource(R.string.mood_the_set_icon),
                modifier = Modifier,
                style = MaterialTheme.typography.body2.copy(
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Medium,
                    color = ColorPalette.textPrimary,
                ),
            )

            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space16)
            )

            // Tab labels are the map keys in the map's iteration order.
            MoodTemplatesTabs(
                tabs = templates.keys.toList(),
                pagerState = pagerState,
            )

            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space4)
            )

            // The fixed 360dp height keeps the sheet the same size whatever the group length, and
            // the grid scrolls inside it. The lambda's it is the page index, and elementAt finds
            // the values entry at that position.
            HorizontalPager(
                count = templates.size,
                modifier = Modifier
                    .padding(
                        top = SpacingTokens.space8,
                    )
                    .fillMaxWidth()
                    .height(360.dp),
                state = pagerState,
            ) {
                // Each tap replaces the current choice. Tapping the already chosen item assigns
                // the same value again, so it stays chosen rather than toggling off.
                TemplatesPagerScreen(
                    activities = templates.values.elementAt(it),
                    selectedActivity = selectedActivity,
                    onActivityCLick = { selectedActivity = it }
                )
            }

            // onClick uses let, so nothing is reported when no activity is chosen. Afterwards the
            // choice is reset to null, which also disables the button again. The sheet is not
            // closed here; closing is left to the caller.
            ActionRoundedButton(
                text = stringResource(R.string.mood_set_icon),
                enabled = isDoneEnabled,
                contentColor = ColorPalette.surface,
                disabledContentColor = ColorPalette.disabledContent,
                disabledContainerColor = ColorPalette.surface,
                containerColor = ColorPalette.buttonContainer,
                height = SpacingTokens.buttonHeight,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SpacingTokens.space16),
                onClick = {
                    selectedActivity?.let { onDoneClick(it.img) }
                    selectedActivity = null
                },
            )
        }
    }
}

/**
 * A grid of one group's activities with no state of its own: a cell shows as selected when its
 * activity equals selectedActivity, and taps go straight to onActivityCLick.
 */
@Composable
fun TemplatesPagerScreen(
    activities: List<MoodActivity>,
    selectedActivity: MoodActivity?,
    onActivityCLick: (MoodActivity) -> Unit,
) {
    // The no-op clickable takes taps on empty grid space, which therefore do nothing. Columns are
    // fixed at LAZY_VERTICAL_GRID_COLUMN_COUNT.
    LazyVerticalGrid(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = SpacingTokens.space16,
            )
            .clickable(
                onClick = noOpAction(),
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
            ),
        columns = GridCells.Fixed(count = LAZY_VERTICAL_GRID_COLUMN_COUNT),
    ) {
        items(
            items = activities,
        ) {
            // Every cell gets the same chipSize square, whatever the activity shows.
            ActivityTemplateItem(
                modifier = Modifier
                    .size(SpacingTokens.chipSize),
                activity = it,
                selected = it == selectedActivity,
                onClick = onActivityCLick,
            )
        }
    }
}

/**
 * A scrollable row of pill-shaped tabs for the group names; it reads the shared PagerState for
 * highlighting and drives the same state when tapped.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MoodTemplatesTabs(
    tabs: List<String>,
    pagerState: PagerState,
) {
    // animateScrollToPage suspends, so tab clicks need a coroutine. This scope is tied to the
    // composition and is cancelled when the row leaves it.
    val scope = rememberCoroutineScope()

    // The indicator is an empty lambda, so the selected tab is shown only by its background and
    // text colour.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = ColorPalette.surface,
        contentColor = ColorPalette.surface,
        edgePadding = SpacingTokens.space8,
        indicator = {},
    ) {
        // Index i doubles as the page index, because the tab list and the pages are built from the
        // same map.
        tabs.forEachIndexed { i, tab ->
            val isSelected = pagerState.currentPage == i
            Tab(
                selected = isSelected,
                onClick = {
                    scope.launch {
                        // Animates rather than jumps, and currentPage and the highlight follow as
                        // the pager settles on page i.
                        pagerState.animateScrollToPage(i)
                    }
                },
                modifier = Modifier
                    .padding(
                        horizontal = SpacingTokens.space8,
                    )
                    .height(height = 40.dp)
                    .clip(shape = RoundedCornerShape(percent = 46))
                    .background(
                        color = if (isSelected) ColorPalette.tabSelected else ColorPalette.tabUnselected,
                    ),
                text = {
                    Text(
                        text = tab,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 14.sp,
                            color = if (isSelected) {
                                // Selected tabs use the primary text colour, on top of the
                                // tabSelected background.
                                ColorPalette.textPrimary
                            } else {
                                // Unselected tabs use the secondary text colour, on the
                                // tabUnselected background.
                                ColorPalette.textSecondary
                            },
                            fontWeight = FontWeight.ExtraLight,
                        )
                    )
                },
            )
        }
    }
}

/**
 * Four columns per grid row; for example, ten activities fill rows of 4, 4 and 2.
 */
private const val LAZY_VERTICAL_GRID_COLUMN_COUNT = 4
