/*
 * Builds the screen for creating or editing a mood entry, all driven by a MoodCreateViewModel. The
 * view model's userMood, paramsList and error flows are collected into Compose state and read by
 * the form sections inside the Scaffold. User input goes back through view model calls such as
 * updateText, onSliderChanged, updateFeelings and onSave. Local boolean flags choose which
 * overlays are shown: the date popup, the feelings and activities dialogs, the parameter list, the
 * photo sheet and the quit dialog. These overlays are emitted after the Scaffold, so later ones
 * draw above earlier ones. One-shot flows from the view model show popups and end the screen
 * through onDoneClick.
 */
package mood.edit

import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import app.animation.ActionRoundedButton
import app.animation.ConfirmationDialog
import app.animation.NotificationToast
import app.navigation.BackPressHandler
import com.jalnenex.breeze.compose_common.utils.Keyboard
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.common.empty
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import mood.edit.ui.ActivitiesDialog
import mood.edit.ui.DatePicker
import mood.edit.ui.EditMoodParamsBottomSheet
import mood.edit.ui.FeelingsDialog
import mood.edit.ui.FeelingsSection
import mood.edit.ui.MoodChooseSection
import mood.edit.ui.MoodNoteSection
import mood.edit.ui.MoodParamsScreen
import mood.edit.ui.MoodPhotoSection
import mood.edit.ui.ActivitiesSection
import mood.model.UserMood
import mood.model.default
import solrivik.CreateMoodHeader as MoodCreateTopBar
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.keyboardAsState

/**
 * The screen is left in two ways. onBackClick runs only after the quit dialog is confirmed.
 * onDoneClick runs after a save, or right after showFirstCardPopup or showCreateAccountPopUp
 * fires.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "FlowOperatorInvokedInComposition")
@Composable
fun MoodCreatePage(
    viewModel: MoodCreateViewModel,
    showFirstCardPopup: () -> Unit,
    showCreateAccountPopUp: () -> Unit,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Each overlay flag is remembered, so it keeps its value across recompositions.
    // showPhotoSection is not a visibility flag: it is passed as launchOnStart to
    // MoodPhotoSection.
    val showDatePicker = remember { mutableStateOf(false) }
    val showFeelingsDialog = remember { mutableStateOf(false) }
    val showActivitiesDialog = remember { mutableStateOf(false) }
    val showPhotoSection = remember { mutableStateOf(false) }
    val showParams = remember { mutableStateOf(false) }
    val showQuit = remember { mutableStateOf(false) }
    val showPhotoPicker = remember { mutableStateOf(false) }

    // Until userMood first emits, every section renders UserMood.default.
    val userMoodState = viewModel.userMood.collectAsState(initial = UserMood.default)
    val paramsList = viewModel.paramsList.collectAsState()
    // Holds the error state. Its isError() result alone decides whether the notification toast is
    // visible.
    val tab = viewModel.error.collectAsState()
    // Derives just the mood from userMood, starting at Mood.NONE, so MoodChooseSection gets its
    // own state value.
    val moodState = viewModel.userMood.map { it.mood }.collectAsState(initial = Mood.NONE)
    val keyboardState = keyboardAsState()
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Receives the note input's height from MoodNoteSection. It also keys the keyboard scroll
    // effect below.
    val heightDp = remember { mutableStateOf(0.dp) }
    val currentHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // The host View is used only to play haptic feedback.
    val haptic = LocalView.current
    val coroutine = rememberCoroutineScope()

    // Runs once when the page enters composition. drop(1) skips the first slider value, so opening
    // the page does not tick; each later value change plays a CLOCK_TICK.
    LaunchedEffect(Unit) {
        viewModel.moodValueFlow.drop(1).onEach {
            haptic.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }.launchIn(coroutine)
        // Every emission of cardFlow or createAccountFlow shows its popup and then finishes the
        // screen through onDoneClick.
        viewModel.cardFlow.onEach {
            showFirstCardPopup()
            onDoneClick()
        }.launchIn(this)
        viewModel.createAccountFlow.onEach {
            showCreateAccountPopUp()
            onDoneClick()
        }.launchIn(this)
    }
    // Scrolls further down when the opened keyboard would cover the note field
    LaunchedEffect(heightDp.value) {
        // The keyboard height comes in pixels and is converted to dp, then added to the note
        // height and a 78dp margin. Example: a 300dp keyboard plus a 350dp note plus 78dp gives
        // 728dp. On a 700dp screen that is too tall, so the page scrolls down 20dp, converted to
        // pixels for scrollTo. This check reruns only when the note height changes, so each growth
        // of the field adds one 20dp nudge.
        if (keyboardState.value.first == Keyboard.Opened
            && (with(density) { keyboardState.value.second.toDp() } + heightDp.value + 78.dp) > currentHeightDp
        ) {
            val offset = with(density) { 20.dp.toPx().toInt() }
            scrollState.scrollTo(scrollState.value + offset)
        }
    }

    // A system back press opens the quit confirmation instead of leaving right away.
    BackPressHandler { showQuit.value = true }

    // The content lambda ignores the Scaffold's inner padding, which is why the lint warning is
    // suppressed and spacers are added at the bottom of the column.
    Scaffold(
        modifier = Modifier.background(ColorPalette.background),
        topBar = {
            MoodCreateTopBar({ showQuit.value = true }, showDatePicker, userMoodState.value)
        },
        bottomBar = {
            ActionRoundedButton(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.screenPadding)
                    .padding(bottom = SpacingTokens.screenPadding),
                containerColor = ColorPalette.accent,
                height = 66.dp,
                text = if (viewModel.isEditing) stringResource(id = R.string.mood_save_card)
                else stringResource(id = R.string.mood_create_card),
                textStyle = MaterialTheme.typography.button.copy(fontSize = 18.sp, fontWeight = FontWeight.Black),
                onClick = { viewModel.onSave(onDoneClick = onDoneClick) }
            )
        },
        backgroundColor = ColorPalette.background
    ) {
        // A tap on any empty part of the form hides the keyboard. The null indication with its own
        // interaction source keeps that tap from drawing a ripple.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = SpacingTokens.screenPadding)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { softwareKeyboardController?.hide() }
        ) {

            MoodNoteSection(
                message = userMoodState.value.comment,
                onTextChanged = { viewModel.updateText(it) },
                inputHeightChanged = { heightDp.value = it }
            )
            // initialMoodLevel is read from getSliderProgress on every recomposition, not kept in
            // local state.
            MoodChooseSection(
                mood = moodState.value,
                initialMoodLevel = viewModel.getSliderProgress(),
                userMoodState = userMoodState.value,
                onMoodValueChange = { viewModel.onSliderChanged(it) }
            )
            // selectParamType is called before the dialog opens, so the view model already knows
            // which parameter list is being edited.
            FeelingsSection(
                userMoodState = userMoodState.value,
                showFeelingsDialog = {
                    softwareKeyboardController?.hide()
                    viewModel.selectParamType(MoodParamType.FEELINGS)
                    showFeelingsDialog.value = true
                }
            )
            ActivitiesSection(
                userMoodState = userMoodState.value,
                showActivitiesDialog = {
                    softwareKeyboardController?.hide()
                    viewModel.selectParamType(MoodParamType.ACTIVITIES)
                    showActivitiesDialog.value = true
                }
            )
            // Both photo callbacks set showPhotoSection back to false. Otherwise launchOnStart
            // would still be true on the next composition and start the photo flow again.
            MoodPhotoSection(
                moodId = userMoodState.value.id,
                moodImg = userMoodState.value.img,
                launchOnStart = showPhotoSection.value,
                onImageSelected = {
                    showPhotoSection.value = false
                    viewModel.onPhotoChosen(it)
                },
                onAddPhotoBtnTap = {
                    showPhotoSection.value = false
                    viewModel.onPhotoDismissed()
                },
                showPhotoEditDialog = { showPhotoPicker.value = true }
            )
            // Together these add 102dp of empty space, so the last section can scroll clear of the
            // 66dp bottom button and its padding.
            Spacer(modifier = Modifier.height(82.dp))
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    // While the date popup is shown, the keyboard is hidden on each composition. The full-screen
    // box dims the form behind the popup.
    if (showDatePicker.value) {
        softwareKeyboardController?.hide()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.overlay.copy(alpha = 0.6f))
        )
        Popup(
            alignment = Alignment.TopCenter,
            onDismissRequest = { showDatePicker.value = false }
        ) {
            DatePicker(
                modifier = Modifier.fillMaxWidth(),
                onDateSelected = { date ->
                    if (date.before(userMoodState.value.date)) {
                        viewModel.onDateSelected(date)
                    }
                    showDatePicker.value = false
                }, selectedDate = userMoodState.value.date
            )
        }
    }

    // onExit calls resetParams before hiding the dialog. onFeaturesList opens the parameter
    // screen, which is emitted later and so draws over this dialog.
    if (showFeelingsDialog.value) {
        FeelingsDialog(
            categoryData = viewModel.getPositiveFeelingsState(),
            allFeelings = viewModel.feelings,
            savedFeelings = userMoodState.value.feelings,
            onTabClick = { viewModel.onFeelingsTabClick(it) },
            onExit = { viewModel.resetParams(); showFeelingsDialog.value = false },
            onFeaturesList = {
                viewModel.openParams(MoodParamType.FEELINGS)
                showParams.value = true
            },
            onFeelingSave = { feeling, isNew -> viewModel.onFeelingAdd(feeling, isNew) },
            onRemoveClick = { viewModel.onFeelingRemove(it) },
            saveSelected = { viewModel.updateFeelings(it) }
        )
    }

    if (showActivitiesDialog.value) {
        ActivitiesDialog(
            savedActivities = userMoodState.value.activities,
            activitiesFlow = viewModel.getActivitiesState(),
            activityTemplatesFlow = viewModel.getActivitiesByGroupState(),
            onActivitySave = { activity, isNew ->
                viewModel.onCreateActivity(
                    activity,
                    isNew
                )
            },
            onRemoveClick = { viewModel.onFeelingRemove(it) },
            onActivitiesList = {
                viewModel.openParams(MoodParamType.ACTIVITIES)
                showParams.value = true
            },
            onExit = { viewModel.resetParams(); showActivitiesDialog.value = false },
            saveSelected = { viewModel.updateActivities(it) }
        )
    }

    // The list type comes from getParamType, which reflects the last openParams call. The list
    // data is the collected paramsList state.
    if (showParams.value) {
        MoodParamsScreen(
            type = viewModel.getParamType(),
            data = paramsList.value,
            activityTemplatesFlow = viewModel.getActivitiesByGroupState(),
            onSwapped = { start, end -> viewModel.onItemsSwapped(start, end) },
            onFeelingAdd = { item, isNew -> viewModel.onFeelingAdd(item, isNew) },
            onActivityAdd = { item, isNew -> viewModel.onCreateActivity(item, isNew) },
            onDeleteClick = { viewModel.onFeelingRemove(it) },
            onExit = { showParams.value = false }
        )
    }

    // Choosing edit closes the sheet and sets showPhotoSection, so MoodPhotoSection starts its
    // photo flow through launchOnStart. Remove passes String.empty() to onPhotoChosen and closes
    // the sheet.
    if (showPhotoPicker.value) {
        EditMoodParamsBottomSheet(
            title = String.empty(),
            type = MoodParamType.IMG,
            onEditClick = { showPhotoPicker.value = false; showPhotoSection.value = true },
            onRemoveClick = {
                viewModel.onPhotoChosen(String.empty())
                showPhotoPicker.value = false
            },
            onCloseClick = { showPhotoPicker.value = false }
        )
    }

    // The padding is built inside composed because rememberInsetsPaddingValues must be called from
    // composition. This keeps the toast below the status bar.
    NotificationToast(
        modifier = Modifier.composed {
            padding(
                rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.statusBars,
                    applyTop = true
                )
            )
        },
        message = tab.value,
        visible = tab.value.isError()
    )

    // Confirming calls discard only when a new entry is being created, not when editing. It then
    // hides the dialog and calls onBackClick.
    if (showQuit.value) {
        ConfirmationDialog(
            title = stringResource(R.string.are_you_sure),
            subTitle = stringResource(id = R.string.mood_quit_message),
            okBtnText = stringResource(id = R.string.quit),
            onOk = {
                if (!viewModel.isEditing) {
                    viewModel.discard()
                }
                showQuit.value = false
                onBackClick.invoke()
            },
            onBack = {
                showQuit.value = false
            }
        )
    }
}
