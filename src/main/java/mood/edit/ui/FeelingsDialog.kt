/*
 * Shows a full-screen dialog where the user picks feelings as chips from the list held in
 * categoryData and then saves the picks. The selection is kept locally as a list of ids, starting
 * from savedFeelings. On save, those ids are resolved against allFeelings and handed to
 * saveSelected. Tabs switch selectedFeelingType and forward the choice to onTabClick. A long press
 * on a chip stores that feeling in editState and opens an edit sheet. From the sheet, the feeling
 * can be removed, or the sheet can be swapped for AddFeelingScreen. The booleans showEdit and
 * showAdd decide which overlay is drawn.
 */
package mood.edit.ui

import android.annotation.SuppressLint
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.FeelingType
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lordavik.FeelingsTabs
import mood.model.MoodFeeling
import mood.model.getDefault
import mood.model.toMoodParams
import app.animation.ActionRoundedButton
import app.animation.FlexGrid
import app.animation.rememberFlexGridState
import app.navigation.BackPressHandler
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The lint suppression covers the direct read of categoryData.value when building
 * AddFeelingScreen's list. That read takes a snapshot at composition time instead of collecting
 * the flow.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun FeelingsDialog(
    categoryData: StateFlow<List<MoodFeeling>>,
    allFeelings: List<MoodFeeling>,
    savedFeelings: List<MoodFeeling>,
    saveSelected: (List<MoodFeeling>) -> Unit,
    onTabClick: (FeelingType) -> Unit,
    onFeelingSave: (MoodFeeling, Boolean) -> Unit,
    onRemoveClick: (String) -> Unit,
    onFeaturesList: () -> Unit,
    onExit: () -> Unit
) {

    // This scope is used only to launch onTabClick from the tab callback.
    val scope = rememberCoroutineScope()

    // The tab choice uses rememberSaveable, so it survives configuration changes. The other local
    // state uses plain remember.
    var selectedFeelingType by rememberSaveable {
        mutableStateOf(FeelingType.POSITIVE)
    }

    // This holds ids rather than MoodFeeling objects. Because remember has no key, savedFeelings
    // seeds it only on first composition; later changes to savedFeelings do not reset it.
    var selected by remember {
        mutableStateOf(savedFeelings.map { it.id })
    }

    var showEdit by remember {
        mutableStateOf(false)
    }

    // editState holds the last long-pressed feeling and stays at the default until the first long
    // press.
    var editState by remember {
        mutableStateOf(MoodFeeling.getDefault())
    }

    var showAdd by remember {
        mutableStateOf(false)
    }

    // Until the flow is collected, the initial value is an empty list, so the grid can draw with
    // no chips in the first frame.
    val feelings = categoryData.collectAsState(listOf())

    //remove unavailable (previously selected) feelings types
    LaunchedEffect(allFeelings) {
        // This reruns whenever allFeelings changes and drops ids that no longer exist. For
        // example, selected [a, b, c] with allFeelings ids [a, c] becomes [a, c].
        val allIds = allFeelings.map { it.id }
        selected = selected.filter { it in allIds }
    }

    // Back, like a tap on the dimmed background, closes the dialog without saving.
    BackPressHandler(onBack = onExit)

    // tapping outside the dialog card closes it
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.backgroundColor.copy(alpha = 0.6f))
            .padding(horizontal = SpacingTokens.dialogPadding)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onExit
            )
    ) {

        // This box stacks the card and the save button, so the button can sit at BottomCenter over
        // the card's bottom spacer.
        Box(
            modifier = Modifier.align(Alignment.Center)
        ) {

            // consumes clicks so they don't reach the dismissing background
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.dialogBackground, RoundedCornerShape(SpacingTokens.dialogPadding))
                    .padding(horizontal = SpacingTokens.space16)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
            ) {

                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = SpacingTokens.space16)
                ) {

                    Text(
                        text = stringResource(id = R.string.mood_how_feel),
                        modifier = Modifier.align(Alignment.Center),
                        color = ColorPalette.primaryText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.body1
                    )


                    // This is the round edit icon in the header, aligned to the end opposite the
                    // centred title.
                    Image(
                        painter = painterResource(id = R.drawable.ic_mood_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .size(36.dp)
                            .align(Alignment.CenterEnd)
                            .clip(CircleShape)
                            .clickable {
                                // This only calls onFeaturesList; the dialog stays open.
                                onFeaturesList()
                            }
                    )

                }

                val gridState = rememberFlexGridState()

                // The highlighted tab updates immediately. The chips shown still come from
                // whatever categoryData holds, since no filtering by type happens here.
                FeelingsTabs(
                    tabState = selectedFeelingType,
                    onClick = {
                        selectedFeelingType = it
                        scope.launch {
                            onTabClick(it)
                        }
                    }
                )

                FlexGrid(
                    modifier = Modifier
                        .height(300.dp)
                        .padding(vertical = SpacingTokens.space16),
                    horizontalSpacing = 12.dp,
                    verticalSpacing = 12.dp,
                    flexGridState = gridState,
                    content = {

                        feelings.value.forEach {

                            // Selection is by id and is not tied to the visible category, so picks
                            // on one tab stay selected after switching tabs.
                            FeelingChip(
                                moodFeeling = it,
                                selected = selected.contains(it.id),
                                onClick = { feeling ->
                                    selected = if (selected.contains(feeling.id)) {
                                        // Toggling off removes the id, and toggling on appends it,
                                        // so the list keeps tap order. For example, from [a, b],
                                        // tapping a twice gives [b, a].
                                        selected.minus(feeling.id)
                                    } else {
                                        selected.plus(feeling.id)
                                    }
                                },
                                onLongClick = {
                                    editState = it
                                    showEdit = true
                                }
                            )
                        }
                    }
                )

                // leaves room for the save button drawn over the bottom of the card
                Spacer(modifier = Modifier.height(SpacingTokens.bottomSpace))
            }

            // This compares ordered lists. Saved [a, b] against selected [b, a] counts as a change
            // and enables the button, even though the set of ids is the same.
            val btnEnabled = selected != savedFeelings.map { it.id }

            // On click, each selected id is looked up in allFeelings, and ids with no match are
            // dropped by mapNotNull. The result keeps selection order. saveSelected runs before
            // onExit closes the dialog.
            ActionRoundedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(SpacingTokens.space16),
                containerColor = ColorPalette.buttonBackground,
                contentColor = ColorPalette.buttonText,
                disabledContentColor = ColorPalette.buttonText,
                disabledContainerColor = ColorPalette.buttonDisabledBackground,
                text = stringResource(id = R.string.save),
                enabled = btnEnabled,
                onClick = {

                    val resultList = selected.mapNotNull { found ->
                        allFeelings.firstOrNull { it.id == found }
                    }
                    saveSelected(resultList)
                    onExit()
                }
            )
        }
    }

    // The sheet's remove action passes editState.id to onRemoveClick. It neither hides the sheet
    // nor removes the id from selected here; that id is pruned only if allFeelings later changes
    // without it.
    if (showEdit) {

        // Edit closes this sheet and opens AddFeelingScreen for the same editState, so only one
        // overlay shows at a time.
        EditMoodParamsBottomSheet(
            title = editState.name,
            type = MoodParamType.FEELINGS,
            onEditClick = {
                showEdit = false
                showAdd = true
            },
            onRemoveClick = {
                onRemoveClick(editState.id)
            },
            onCloseClick = {
                showEdit = false
            }
        )
    }

    // AddFeelingScreen gets the pressed feeling and the current category list, both converted with
    // toMoodParams. onAdd is forwarded unchanged to onFeelingSave, and exiting only hides the
    // screen.
    if (showAdd) {

        AddFeelingScreen(
            feeling = editState.toMoodParams(),
            feelingsData = categoryData.value.map { it.toMoodParams() },
            onAdd = onFeelingSave,
            onExit = {
                showAdd = false
            }
        )
    }
}
