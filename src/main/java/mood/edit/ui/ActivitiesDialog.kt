/*
 * Shows a dimmed modal with a grid of activities that the user toggles on and off, and writes the
 * chosen set back only when Save is pressed. The selection is kept locally as a list of ids,
 * seeded from savedActivities and pruned whenever activitiesFlow emits a new list. A long press
 * opens an edit sheet, which can pass a removal up through onRemoveClick or open AddActivityScreen
 * prefilled with the pressed activity. Back presses and taps on the dimmed backdrop call onExit
 * without saving anything.
 */
package mood.edit.ui

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import com.jalnenex.breeze.mood.R.drawable
import kotlinx.coroutines.flow.Flow
import activityselection.ActivitiesGrid
import app.animation.ActionRoundedButton
import app.navigation.BackPressHandler
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import mood.model.MoodActivity
import mood.model.default
import mood.model.toMoodParams

@Composable
internal fun ActivitiesDialog(
    savedActivities: List<MoodActivity>,
    activitiesFlow: Flow<List<MoodActivity>>,
    activityTemplatesFlow: Flow<Map<String, List<MoodActivity>>>,
    onActivitySave: (MoodActivity, Boolean) -> Unit,
    saveSelected: (List<MoodActivity>) -> Unit,
    onRemoveClick: (String) -> Unit,
    onActivitiesList: () -> Unit,
    onExit: () -> Unit,
) {
    var showEditSheet by remember { mutableStateOf(false) }
    // Holds the activity last long-pressed; the edit sheet's title, the removal id and the
    // AddActivityScreen prefill all read it.
    var activityToEdit by remember { mutableStateOf(MoodActivity.default) }
    var showAddActivity by remember { mutableStateOf(false) }
    // Starting from null lets the code tell "not loaded yet" apart from a loaded empty list.
    val loadedActivities: List<MoodActivity>? by activitiesFlow.collectAsState(initial = null)
    val activities = loadedActivities ?: emptyList()
    // remember has no key, so a new savedActivities passed after the first composition does not
    // reset the selection.
    var selectedNames by remember { mutableStateOf(savedActivities.map { it.id }) }
    val colors: ColorPalette = ColorPalette
    val spacing: SpacingTokens = SpacingTokens

    BackPressHandler(onBack = onExit)

    // Drop selections whose activities are no longer available
    LaunchedEffect(loadedActivities) {
        // While the flow has not emitted, the effect returns early so the saved ids are not pruned
        // against an empty list.
        val current = loadedActivities ?: return@LaunchedEffect
        // The effect reruns on each new list; an activity removed through the edit sheet
        // disappears from the selection once the flow emits without it.
        selectedNames = selectedNames.filter { it in current.map { item -> item.id } }
    }

    // The backdrop fills the screen, and its click handler dismisses the dialog with no ripple
    // because indication is null.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.overlay.copy(alpha = 0.6f))
            .padding(horizontal = spacing.screenPadding)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onExit,
            ),
    ) {
        Box(modifier = Modifier.align(Alignment.Center)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.dialogBackground, RoundedCornerShape(spacing.screenPadding))
                    // Consumes clicks so they don't reach the dismissing background
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = spacing.itemPadding)
                        .padding(bottom = spacing.titlePadding),
                ) {
                    Text(
                        text = stringResource(R.string.mood_activities_title),
                        modifier = Modifier
                            .padding(top = spacing.itemPadding)
                            .align(Alignment.TopCenter),
                        color = colors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1,
                    )
                    Image(
                        painter = painterResource(id = drawable.ic_mood_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = spacing.itemPadding)
                            .size(34.dp)
                            .align(Alignment.TopEnd)
                            .clip(CircleShape)
                            .clickable { onActivitiesList() },
                    )
                }
                // A tap toggles the id, so a tapped id is either removed or added to the end of
                // the list.
                ActivitiesGrid(
                    selected = selectedNames,
                    activitiesWithSelectionState = activities,
                    onActivityClick = { activity ->
                        selectedNames = if (activity.id in selectedNames) {
                            selectedNames - activity.id
                        } else {
                            selectedNames + activity.id
                        }
                    },
                    onActivityLongClick = { activity ->
                        activityToEdit = activity
                        showEditSheet = true
                    },
                )
                // Leaves space below the grid, because the Save button is a sibling aligned to the
                // bottom of the same Box rather than part of the Column.
                Spacer(modifier = Modifier.height(spacing.space16))
            }

            ActionRoundedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(vertical = spacing.itemPadding)
                    .padding(horizontal = spacing.screenPadding),
                containerColor = colors.buttonBackground,
                contentColor = colors.buttonContent,
                disabledContentColor = colors.buttonContent,
                disabledContainerColor = colors.buttonDisabled,
                enabled = selectedNames != savedActivities.map { it.id },
                height = spacing.buttonHeight,
                text = stringResource(R.string.save),
                onClick = {
                    saveSelected(activities.filter { it.id in selectedNames })
                    onExit()
                },
            )
        }
    }

    // The sheet stays open after a removal request; only the close or edit actions hide it.
    if (showEditSheet) {
        EditMoodParamsBottomSheet(
            title = activityToEdit.name,
            type = MoodParamType.ACTIVITIES,
            onEditClick = {
                showEditSheet = false
                showAddActivity = true
            },
            onRemoveClick = { onRemoveClick(activityToEdit.id) },
            onCloseClick = { showEditSheet = false },
        )
    }

    // In this function, only the sheet's edit action sets this flag, so the screen always opens
    // with the activity that was long-pressed.
    if (showAddActivity) {
        AddActivityScreen(
            activity = activityToEdit.toMoodParams(),
            activityData = activities.map { it.toMoodParams() },
            activityTemplatesFlow = activityTemplatesFlow,
            onAdd = onActivitySave,
            onExit = { showAddActivity = false },
        )
    }
}
