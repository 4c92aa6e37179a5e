/*
 * Shows mood activities in a horizontally scrolling lazy grid with four fixed rows and a height of
 * 350 dp, drawing each one as an ActivityItem. An item counts as selected when its id appears in
 * the selected list. Clicks and long clicks pass the tapped activity back to the caller. The
 * private helpers add start padding to the first column and end padding to the last four items.
 */
package activityselection

import mood.activity.ActivityItem
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import ui.theme.SpacingTokens
import app.common.modifyIf
import mood.model.MoodActivity

@Composable
fun ActivitiesGrid(
    selected: List<String>,
    activitiesWithSelectionState: List<MoodActivity>,
    onActivityClick: (MoodActivity) -> Unit,
    onActivityLongClick: (MoodActivity) -> Unit,
) {
    LazyHorizontalGrid(
        GridCells.Fixed(4),
        Modifier
            .height(350.dp)
            .padding(horizontal = 0.dp, vertical = 0.dp),
    ) {
        itemsIndexed(activitiesWithSelectionState) { index, activity ->
            key(activity.id) {
                ActivityItem(
                    modifier = Modifier
                        .modifyIf(isLeadingItem(index), StartPaddingModifier)
                        .modifyIf(isTrailingItem(activitiesWithSelectionState, index), EndPaddingModifier),
                    selected = activity.id in selected,
                    activity = activity,
                    onClick = { onActivityClick(activity) },
                    onLongClick = { onActivityLongClick(activity) },
                )
            }
        }
    }
}

// The grid has four rows, so the first four items form the first column.
private fun isLeadingItem(index: Int) = index < 4

/**
 * This is true for the last four indices. For example, with 10 activities the lastIndex is 9, so
 * indices 6 to 9 qualify.
 */
private fun isTrailingItem(activities: List<MoodActivity>, index: Int) = index > activities.lastIndex - 4

/**
 * modifyIf calls this with the modifier chain built so far, and it appends SpacingTokens.space16
 * of start padding.
 */
private val StartPaddingModifier: (Modifier) -> Modifier = { modifyIf -> modifyIf.padding(start = SpacingTokens.space16)}

private val EndPaddingModifier: (Modifier) -> Modifier = { modifyIf -> modifyIf.padding(end = SpacingTokens.space16)}
