/*
 * Shows a form for creating a new feeling or editing an existing one: add mode applies when the
 * passed feeling equals MoodParamsData.default, and edit mode applies otherwise. The typed name is
 * checked against the other feelings' names on every keystroke, and the selected tab sets the
 * feeling's group. The bottom button builds a MoodFeeling, hands it to onAdd and then calls
 * onExit. Both system back and the header back arrow only raise a confirmation dialog, and onExit
 * runs only when that dialog is confirmed.
 */
package mood.edit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.FeelingType
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import mood.model.MoodFeeling
import mood.model.MoodParamsData
import mood.model.default
import java.util.UUID
import app.animation.ActionRoundedButton
import app.animation.ConfirmationDialog
import lordavik.FeelingsTabs
import app.navigation.BackPressHandler
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddFeelingScreen(feeling: MoodParamsData = MoodParamsData.default, feelingsData: List<MoodParamsData>, onAdd: (MoodFeeling, Boolean) -> Unit, onExit: () -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Only the group uses rememberSaveable, so it survives activity recreation. The name, the
    // taken flag and the dialog flag use plain remember and go back to their initial values.
    var feelingType by rememberSaveable {
        mutableStateOf(FeelingType.fromType(feeling.category))
    }
    var name by remember {
        mutableStateOf(feeling.name)
    }
    var nameExists by remember {
        mutableStateOf(false)
    }
    var showConfirmation by remember {
        mutableStateOf(false)
    }
    // Blank names are dropped, so an empty input is never flagged as taken. In edit mode the list
    // still holds the feeling's own current name, so retyping it marks the name as taken.
    val existingNames = feelingsData.map { it.name }.filter { it.isNotEmpty() }
    val isAddScreen = feeling == MoodParamsData.default
    val title = stringResource(if (isAddScreen) R.string.mood_add_feeling else R.string.mood_edit_feeling)

    // System back does not leave the screen directly. It opens the same dialog as the header
    // arrow.
    BackPressHandler(onBack = { showConfirmation = true })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
            .composed {
                // composed is needed because rememberInsetsPaddingValues is composable and cannot
                // be called in a plain modifier chain. The padding keeps content clear of the
                // system bars, the top bar included.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyTop = true
                    )
                )
            }
            // tapping outside the input hides the keyboard
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The controller may be null when no keyboard controller is available, so the safe
                // call skips hiding.
                keyboardController?.hide()
            }
    ) {
        MoodFeatureHeader(
            text = title,
            onBackClick = { showConfirmation = true }
        )
        Text(
            text = stringResource(R.string.mood_name_feeling),
            modifier = Modifier
                .padding(start = SpacingTokens.large)
                .offset(y = SpacingTokens.small),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )
        // The match is exact and case-sensitive. If "Calm" exists, "Calm" is flagged but "calm" is
        // not.
        MoodParamInput(
            text = name,
            nameTaken = nameExists,
            inputChanged = {
                name = it
                nameExists = it in existingNames
            }
        )
        Spacer(modifier = Modifier.height(SpacingTokens.medium))
        Text(
            text = stringResource(R.string.mood_select_group),
            modifier = Modifier
                .padding(start = SpacingTokens.large)
                .padding(bottom = SpacingTokens.small),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )
        FeelingsTabs(
            modifier = Modifier.padding(horizontal = SpacingTokens.medium),
            tabState = feelingType,
            onClick = {
                feelingType = it
            }
        )
        // Weight takes all leftover height, which pins the button to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        // The button is enabled only when the name is non-empty, not taken and different from the
        // starting name, so changing only the group in edit mode leaves it disabled. A new feeling
        // gets the highest position plus one: positions 1, 4 and 2 give 5, and an empty list gives
        // 1. It also gets a random UUID and predefined false. Edit mode keeps the id, position and
        // predefined flag. In both modes state is 1.
        ActionRoundedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingTokens.medium),
            containerColor = ColorPalette.buttonBackground,
            contentColor = ColorPalette.buttonContent,
            disabledContentColor = ColorPalette.buttonContent,
            disabledContainerColor = ColorPalette.buttonDisabled,
            enabled = name.isNotEmpty() && !nameExists && feeling.name != name,
            text = stringResource(if(isAddScreen) R.string.mood_add_feelings else R.string.mood_save_changes),
            textStyle = MaterialTheme.typography.button.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold),
            onClick = {
                val newPosition =
                    if (isAddScreen) (feelingsData.maxOfOrNull { it.position }
                        ?: 0) + 1
                    else feeling.position
                val newId = if (isAddScreen) UUID.randomUUID().toString() else feeling.id
                val newFeeling = MoodFeeling(
                    id = newId,
                    name = name,
                    category = feelingType.type,
                    position = newPosition,
                    predefined = if (isAddScreen) false else feeling.predefined,
                    state = 1
                )
                onAdd(newFeeling, isAddScreen)
                onExit()
            }
        )
    }

    // Dismissing the dialog only hides it. Confirming calls onExit first and then hides the
    // dialog.
    if (showConfirmation) {
        ConfirmationDialog(
            onBack = {
                showConfirmation = false
            },
            onOk = {
                onExit()
                showConfirmation = false
            },
            subTitle = stringResource(R.string.mood_if_quit),
            title = stringResource(R.string.are_you_sure),
            okBtnText = stringResource(R.string.quit)
        )
    }
}
