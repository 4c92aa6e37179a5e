/*
 * Composes a full-screen form for creating a mood activity or editing an existing one, chosen by
 * whether the passed activity differs from MoodParamsData.DEFAULT. The name and icon path live in
 * remembered local state seeded from that activity. The icon changes only through
 * ActivityTemplatesBottomSheet, and the name through MoodParamInput, which also flags names
 * already used in activityData. isSaveButtonEnabled gates the main button, whose click builds a
 * MoodActivity, hands it to onAdd with a flag that is true for new entries, then calls onExit.
 * Back presses and the header's close action both go through a confirmation dialog before onExit.
 */
package mood.edit.ui

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.mood.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.animation.ActionRoundedButton
import app.animation.ConfirmationDialog
import mood.model.MoodActivity
import mood.model.MoodParamsData
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Any value other than MoodParamsData.DEFAULT puts the screen in edit mode, so callers adding a
 * new activity can simply omit the activity argument.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddActivityScreen(
    activity: MoodParamsData = MoodParamsData.DEFAULT,
    activityData: List<MoodParamsData>,
    activityTemplatesFlow: Flow<Map<String, List<MoodActivity>>>,
    onAdd: (MoodActivity, Boolean) -> Unit,
    onExit: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // Starts as an empty map until the flow emits, so the templates sheet can open before any
    // templates have arrived.
    val activityTemplates by activityTemplatesFlow.collectAsState(emptyMap())

    // The remember blocks have no keys, so a new activity argument on recomposition does not reset
    // the name or icon typed so far.
    var activityName by remember { mutableStateOf(activity.name) }
    var iconPath by remember { mutableStateOf(activity.img) }
    // Empty names are dropped so that clearing the input never counts as matching an existing
    // activity.
    val activityDataNames = activityData.map { it.name }.filterNot { it.isEmpty() }

    var nameDropdownExpanded by remember { mutableStateOf(false) }
    var showQuitDialog by remember { mutableStateOf(false) }
    var showTemplates by remember { mutableStateOf(false) }

    val isEditMode = activity != MoodParamsData.DEFAULT

    // The system back action opens the quit dialog instead of leaving directly, so unsaved edits
    // are not lost without confirmation.
    BackHandler {
        showQuitDialog = true
    }

    val titleText = stringResource(
        if (!isEditMode) R.string.mood_new_activity else R.string.mood_edit_activity
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
            .composed {
                // Wrapped in composed because rememberInsetsPaddingValues must run inside
                // composition; only the top status-bar inset is applied.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            // Tapping the empty area hides the keyboard without a ripple
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { keyboardController?.hide() }
    ) {

        MoodFeatureHeader(titleText) { showQuitDialog = true }

        Spacer(modifier = Modifier.height(SpacingTokens.space8))

        Text(
            text = stringResource(R.string.mood_the_set_icon),
            modifier = Modifier.padding(start = SpacingTokens.space32),
            color = ColorPalette.labelText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )

        Spacer(modifier = Modifier.height(SpacingTokens.space8))

        Box(
            modifier = Modifier
                .padding(start = SpacingTokens.space16)
                .size(130.dp)
                .clip(RoundedCornerShape(10))
                .background(ColorPalette.surface)
                .clickable {
                    // The keyboard is hidden first so it does not stay open over the templates
                    // sheet.
                    keyboardController?.hide()
                    showTemplates = true
                }
        ) {
            // An empty path means no icon has been chosen yet, so a generic add glyph is shown in
            // place of a picture.
            if (iconPath.isEmpty()) {
                Image(
                    modifier = Modifier
                        .size(SpacingTokens.space32)
                        .align(Alignment.Center),
                    painter = painterResource(R.drawable.ic_mood_add_feature),
                    contentDescription = null
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(SpacingTokens.iconContainerSize)
                        .clip(RoundedCornerShape(50))
                        .background(ColorPalette.iconBackground)
                        .align(Alignment.Center)
                ) {
                    Image(
                        painter = rememberImagePainter(File(iconPath)) {
                            crossfade(true)
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .size(SpacingTokens.space48)
                            .align(Alignment.Center)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.mood_name_activity),
            modifier = Modifier
                .padding(start = SpacingTokens.space32)
                .offset(y = SpacingTokens.space8),
            color = ColorPalette.labelText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )

        // The taken flag comes from an exact, case-sensitive match against existing names. For
        // example, typing "Walk" while "Walk" exists sets it, but "walk" does not.
        MoodParamInput(
            text = activityName,
            inputChanged = {
                activityName = it
                nameDropdownExpanded = activityDataNames.contains(it)
            },
            nameTaken = nameDropdownExpanded
        )

        Spacer(modifier = Modifier.height(SpacingTokens.space16))

        // The weighted spacer takes all leftover height, pinning the button to the bottom of the
        // column.
        Spacer(modifier = Modifier.weight(1f))

        val buttonText = stringResource(
            if (!isEditMode) R.string.mood_add_activity else R.string.mood_save_changes
        )
        // Recomputed on every recomposition from the current name and icon state, so the button
        // reacts as soon as either changes.
        val isSaveButtonEnabled = isSaveButtonEnabled(
            name = activityName,
            isNameDropdownExpanded = nameDropdownExpanded,
            activity = activity,
            iconPath = iconPath

        )

        ActionRoundedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingTokens.space16),
            containerColor = ColorPalette.primary,
            contentColor = ColorPalette.surface,
            disabledContainerColor = ColorPalette.disabled,
            disabledContentColor = ColorPalette.surface,
            text = buttonText,
            enabled = isSaveButtonEnabled,
            textStyle = MaterialTheme.typography.button.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            ),
            onClick = {
                // New activities go after the current last position
                val nextPosition = if (!isEditMode) (activityData.maxOfOrNull { it.position } ?: 0) + 1 else activity.position
                val isPredefined = if (isEditMode) activity.predefined else false
                val activityId = if (!isEditMode) UUID.randomUUID().toString() else activity.id
                onAdd(MoodActivity(activityId, activityName, iconPath, nextPosition, isPredefined), !isEditMode)
                onExit()
            }
        )
    }

    // The sheet is shown after the main column, so it draws on top of the form. Choosing a
    // template stores its path and closes the sheet.
    if (showTemplates) {
        ActivityTemplatesBottomSheet(
            templates = activityTemplates,
            onDoneClick = { path ->
                iconPath = path
                showTemplates = false
            },
            onCloseClick = {
                showTemplates = false
            }
        )
    }

    // Confirming calls onExit before hiding the dialog; dismissing it only hides the dialog and
    // keeps the form.
    if (showQuitDialog) ConfirmationDialog(
        title = stringResource(R.string.are_you_sure),
        subTitle = stringResource(R.string.mood_if_quit),
        okBtnText = stringResource(R.string.quit),
        onOk = {
            onExit()
            showQuitDialog = false
        },
        onBack = { showQuitDialog = false },
    )
}

// The button is disabled only when neither the name nor the icon gives a valid change
@Composable
private fun isSaveButtonEnabled(
    name: String,
    isNameDropdownExpanded: Boolean,
    activity: MoodParamsData,
    iconPath: String
): Boolean {
    // True when the name is taken, unchanged from the activity, or the icon is still empty.
    val isActivityDeletedOrEmpty =
        (isNameDropdownExpanded
                || activity.name == name
                || iconPath.isEmpty())

    // True when the name is taken, empty, or the icon equals the activity's current image.
    val isActivityChanged =
        (isNameDropdownExpanded
                || name.isEmpty()
                || activity.img == iconPath)

    // The result is true when either set of conditions fails. A taken name makes both true, so it
    // always disables the button. For example, a free new name with a non-empty icon enables it.
    return !(isActivityDeletedOrEmpty && isActivityChanged)
}
