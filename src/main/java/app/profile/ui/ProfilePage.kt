/*
 * Renders the account profile screen in Compose and routes user actions to ProfileViewModel, whose
 * state flows are collected here and drive every visible value and dialog. The screen content sits
 * inside a modal bottom sheet layout used for picking, cropping or deleting the profile photo. A
 * scrolling column shows the photo, an editable name, email and password rows for accounts that
 * are not social sign-ins, and logout and delete actions. An effect saves the edited name once the
 * keyboard closes. Local flags and view-model state decide which overlays are drawn on top: the
 * photo cropper, the logout and delete confirmation dialogs, and a touch-blocking progress
 * overlay.
 */
package app.profile.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import account.presentation.common.AccountConfirmationDialog
import account.presentation.common.AccountInputItem
import account.presentation.common.AccountTopBar
import account.presentation.common.ChoosePhotoBottomSheet
import account.presentation.common.CropImageScreen
import account.presentation.common.ProfileImage
import account.presentation.common.inputHeader
import app.animation.NotificationToast
import app.common.empty
import app.common.noOpAction
import app.error2.AppError
import app.error2.ResourceError
import com.jalnenex.breeze.account.R
import com.jalnenex.breeze.account.domain.entity.AccountInputType
import com.jalnenex.breeze.account.presentation.profile.ProfileViewModel
import com.jalnenex.breeze.compose_common.utils.Keyboard
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlinx.coroutines.launch
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.keyboardAsState

/**
 * Opts in to the experimental Material bottom-sheet API and the experimental Compose UI keyboard
 * controller. The lint suppressions cover the ignored Scaffold padding and the coroutine launched
 * directly during composition further down.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@Composable
fun ProfilePage(
    profileViewModel: ProfileViewModel,
    onChangePasswordClick: () -> Unit,
    showToast: (AppError) -> Unit,
    blockAppByAuth: () -> Unit,
    onBack: () -> Unit
) {

    //region variables
    val isKeyboardOpen by keyboardAsState()
    // Can be null when no software keyboard controller is available, so every use goes through a
    // safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // With skipHalfExpanded, the sheet moves straight between hidden and fully expanded, so show()
    // never stops at a half-open state.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()
    // These remembered flags keep their values across recompositions. showPhotoCrop opens the
    // cropper, filePath holds the image URI chosen in the sheet, and showLogoutDialog opens the
    // logout confirmation.
    val showPhotoCrop = remember { mutableStateOf(false) }
    val filePath = remember { mutableStateOf(String.empty) }
    val showLogoutDialog = remember { mutableStateOf(false) }

    // collectAsState turns each view-model flow into Compose State, so any new emission recomposes
    // the parts of the screen that read it.
    val profileImage = profileViewModel.getProfileImage().collectAsState()
    val name = profileViewModel.getName().collectAsState()
    val nameSaved = profileViewModel.getSavedName().collectAsState()
    val email = profileViewModel.email.collectAsState()
    val toast by profileViewModel.toastMessage.collectAsState()
    val progressVisible = profileViewModel.getProgressVisible().collectAsState()
    val nameEvent = profileViewModel.getNameEvent().collectAsState()
    val showOverlay = profileViewModel.showOverlay.collectAsState()
    //endregion

    //region save name on keyboard closed
    LaunchedEffect(isKeyboardOpen) {
        // Saves only when the keyboard has just closed, the text differs from the last saved name
        // and is not empty. For example, saved "Ann" edited to "Anna" is saved on close, but a
        // field cleared to "" is never saved. Because the effect is keyed on isKeyboardOpen, it
        // runs again on every keyboard state change, not on each keystroke.
        if (isKeyboardOpen.first == Keyboard.Closed &&
            nameSaved.value != name.value &&
            name.value.isNotEmpty()
        ) {
            profileViewModel.saveName()
        }
    }
    //endregion

    ModalBottomSheetLayout(
        sheetContent = {
            val hasImage = profileImage.value.isNotEmpty()
            ChoosePhotoBottomSheet(
                showDeleteButton = hasImage,
                openPhotoCrop = { selectedImageUri ->
                    filePath.value = selectedImageUri
                    showPhotoCrop.value = true
                    coroutineScope.launch {
                        // Hides the sheet after a photo is picked so the cropper, opened by the
                        // flag set above, is not covered by the sheet.
                        modalBottomSheetState.hide()
                    }
                },
                deletePhoto = {
                    coroutineScope.launch {
                        // hide() suspends until the sheet has finished closing, so
                        // deleteProfileImage runs only after that, in the same coroutine.
                        modalBottomSheetState.hide()
                        profileViewModel.deleteProfileImage()
                    }
                },
                onClose = {
                    coroutineScope.launch { modalBottomSheetState.hide() }
                }
            )
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = SpacingTokens.space16,
            topEnd = SpacingTokens.space16
        ),
        sheetBackgroundColor = ColorPalette.surface(),
        scrimColor = MaterialTheme.colors.primary.copy(alpha = 0.5f)
    ) {
        // Keyed on Unit, so the profile loads once when this content enters composition and not
        // again on recomposition.
        LaunchedEffect(Unit) {
            profileViewModel.loadUserProfile()
        }

        // The Scaffold's content padding is ignored, which the lint suppression on the function
        // allows for.
        Scaffold(
            topBar = {
                AccountTopBar(
                    title = R.string.account_title,
                    onBack = onBack
                )
            },
            backgroundColor = ColorPalette.surface()
        ) {
            // verticalScroll comes before the paddings, so the padding scrolls with the content.
            // The tap detector clears focus on any tap outside a child that consumes it, which
            // ends editing of the name field.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = SpacingTokens.spaceLarge)
                    .padding(horizontal = SpacingTokens.space16)
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = { focusManager.clearFocus() }
                        )
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The photo opens the bottom sheet. The keyboard is hidden first, so the sheet and
                // the keyboard are not shown together.
                Spacer(modifier = Modifier.height(SpacingTokens.space16))
                ProfileImage(
                    imageSelected = profileImage.value,
                    placeholderRes = profileViewModel.getProfileImageCode(),
                    onImageClick = {
                        coroutineScope.launch {
                            keyboardController?.hide()
                            modalBottomSheetState.show()
                        }
                    }
                )

                // The fixed 88dp box stacks the header and the input field, with the field pinned
                // to the bottom edge, so the header sits above it inside the same height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp)
                ) {
                    inputHeader(R.string.account_name_header)
                    // Every edit goes to the view model through setName, followed by
                    // emitNameEvent. Persisting happens separately, in the keyboard-closed effect
                    // near the top, which compares against the saved name.
                    AccountInputItem(
                        iconId = R.drawable.ic_account_name_blue,
                        type = AccountInputType.NAME,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .focusRequester(focusRequester),
                        value = name.value,
                        colorWhenFocused = ColorPalette.textPrimary(),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                coroutineScope.launch {
                                    // Hiding the keyboard on Done changes the keyboard state, and
                                    // that change triggers the save effect. Clearing focus also
                                    // removes the focused styling from the field.
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                }
                            }
                        ),
                        onValueChange = { value ->
                            profileViewModel.setName(value)
                            profileViewModel.emitNameEvent()
                        },
                    )
                }
                Spacer(modifier = Modifier.height(SpacingTokens.space16))

                // The email and password rows appear only for accounts that are not social
                // sign-ins. Social accounts get the sign-in provider footer further down instead.
                if (!profileViewModel.isSocialUser()) {
                    inputHeader(R.string.account_email_header)
                    // The email row is read-only: half-alpha text and no click handler. The
                    // background takes the shape directly, so no clip is needed.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                ColorPalette.inputBackground(),
                                RoundedCornerShape(SpacingTokens.cornerRadius)
                            )
                            .heightIn(min = 60.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(SpacingTokens.space16))
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_account_email),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(ColorPalette.emailIcon())
                        )
                        Spacer(modifier = Modifier.width(SpacingTokens.spaceSmall))
                        Text(
                            text = email.value,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            style = MaterialTheme.typography.body1.copy(
                                color = ColorPalette.textPrimary().copy(alpha = 0.5f),
                                fontSize = 19.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(SpacingTokens.space16))

                    inputHeader(R.string.account_password_header)
                    // The clip comes before the background and the clickable, so both the fill and
                    // the ripple are bounded by the rounded corners. The whole row opens the
                    // password change.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(SpacingTokens.cornerRadius))
                            .background(ColorPalette.inputBackground())
                            .heightIn(min = 60.dp)
                            .clickable { onChangePasswordClick() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(SpacingTokens.space16))
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_account_passw),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            colorFilter = ColorFilter.tint(ColorPalette.passwordIcon())
                        )
                        Spacer(modifier = Modifier.width(SpacingTokens.spaceSmall))
                        // The masked password is a fixed string resource, not the real password.
                        // The small upward offset lines the larger 24sp dots up with the icon.
                        Text(
                            text = stringResource(R.string.account_password_dots),
                            modifier = Modifier
                                .offset(y = -SpacingTokens.spaceTiny)
                                .weight(1f)
                                .fillMaxWidth(),
                            style = MaterialTheme.typography.body1.copy(
                                color = ColorPalette.textPrimary(),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        // The arrow has its own click handler with no indication, calling the same
                        // onChangePasswordClick as the row, but without a second ripple on the
                        // arrow.
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_forward_arrow_black),
                            contentDescription = null,
                            modifier = Modifier
                                .size(SpacingTokens.space16)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onChangePasswordClick() }
                        )
                        Spacer(modifier = Modifier.width(SpacingTokens.space16))
                    }
                    Spacer(modifier = Modifier.height(SpacingTokens.space16))
                }

                inputHeader(R.string.account_data_management)
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(SpacingTokens.cornerRadius))
                        .background(ColorPalette.inputBackground())
                        .fillMaxWidth()
                ) {
                    // actions, icons and titles are parallel lists read by the same index, so all
                    // three must keep the same length and order. Index 0 is logout, which only
                    // opens the logout dialog. Index 1 is delete, which calls showProgress2 and is
                    // drawn in the error color.
                    val actions = listOf(
                        { showLogoutDialog.value = true },
                        { profileViewModel.showProgress2() }
                    )
                    val icons = listOf(R.drawable.ic_account_logout, R.drawable.ic_account_delete)
                    listOf(R.string.log_out, R.string.account_delete).forEachIndexed { index, titleRes ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 60.dp)
                                .clickable { actions[index]() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(SpacingTokens.space16))
                            Image(
                                painter = painterResource(icons[index]),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                            )
                            Text(
                                text = stringResource(titleRes),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = SpacingTokens.space16),
                                style = MaterialTheme.typography.body1.copy(
                                    color = if (index == 1) ColorPalette.error() else ColorPalette.textPrimary(),
                                    fontSize = 19.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                        // Dividers go only between rows. With two entries, lastIndex is 1, so a
                        // single divider is drawn after the logout row and none after delete.
                        if (index < actions.lastIndex) {
                            Divider(color = ColorPalette.divider())
                        }
                    }
                }

                // For social accounts, a footer shows which provider the user signed in with: the
                // Facebook icon when isFacebookUser is true, otherwise the Google icon.
                if (profileViewModel.isSocialUser()) {
                    Spacer(modifier = Modifier.height(SpacingTokens.spaceLarge))
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.account_your_are_sign),
                        modifier = Modifier
                            .padding(bottom = SpacingTokens.spaceTiny)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1.copy(
                            color = ColorPalette.textSecondary(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Image(
                        imageVector = ImageVector.vectorResource(
                            if (profileViewModel.isFacebookUser()) {
                                R.drawable.ic_account_facebook
                            } else {
                                R.drawable.ic_account_google
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {}
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }

        // Drawn after the Scaffold inside the sheet layout, so it appears above the page content.
        // composed is used so that rememberInsetsPaddingValues can be called while building the
        // modifier, pushing the toast below the status bar.
        NotificationToast(
            modifier = Modifier.composed {
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            },
            message = toast
        )

        // The cropper is shown while showPhotoCrop is true. Both the crop and close callbacks
        // reset the flag, and only a completed crop passes the image to saveProfileImg.
        if (showPhotoCrop.value) {
            CropImageScreen(
                profileImage = filePath.value,
                onImageCropped = { croppedImage ->
                    profileViewModel.saveProfileImg(croppedImage)
                    showPhotoCrop.value = false
                },
                onClose = { showPhotoCrop.value = false }
            )
            coroutineScope.launch { modalBottomSheetState.hide() }
        }

        // Confirming starts logout. The toast and blockAppByAuth run in the callback passed to
        // logout, and back only clears the local flag.
        if (showLogoutDialog.value) {
            AccountConfirmationDialog(
                title = stringResource(R.string.account_logout_title),
                subTitle = stringResource(R.string.account_logout_subtitle),
                okBtnText = stringResource(R.string.log_out),
                onOk = {
                    profileViewModel.logout {
                        showToast(ResourceError(R.string.account_log_out_toast))
                        blockAppByAuth()
                    }
                },
                onBack = {
                    showLogoutDialog.value = false
                }
            )
        }

        // The delete-account confirmation is tied to the view model's progressVisible state rather
        // than a local flag. Its back action calls hideProgress2, and confirming calls
        // deleteAccount with a callback that shows the deleted toast and then calls
        // blockAppByAuth.
        if (progressVisible.value) {
            AccountConfirmationDialog(
                title = stringResource(R.string.account_delete),
                subTitle = stringResource(R.string.account_delete_subtitle),
                okBtnText = stringResource(R.string.delete),
                onOk = {
                    profileViewModel.deleteAccount {
                        showToast(ResourceError(R.string.account_deleted_toast))
                        blockAppByAuth()
                    }
                },
                onBack = {
                    profileViewModel.hideProgress2()
                }
            )
        }

        // Full-screen overlay that swallows touches while a request is running
        if (showOverlay.value) {
            // Declared last, so it is drawn over every other layer. The clickable with a no-op
            // handler and no indication consumes taps without visible feedback, so nothing
            // underneath can be pressed while the spinner shows.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = noOpAction
                    )
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorPalette.progress()
                )
            }
        }
    }
}
