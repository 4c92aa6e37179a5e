/*
 * Renders the settings screen as a scrollable column of headed sections inside a modal bottom
 * sheet layout. It reads its state from SettingsViewModel flows and sends user actions back to the
 * view model or out through the navigation callbacks passed in. A time-picker dialog is built up
 * front and shown from the reminder section, and each picked time is turned into a Date before it
 * reaches the view model. Each time the screen resumes, the view model is asked to check settings
 * again. The sheet is opened only from the request-feature item, and the view model's
 * sent-notification flag drives a toast drawn after the scaffold.
 */
package app.settings.ui

import android.annotation.SuppressLint
import android.text.format.DateFormat
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalnenex.breeze.settings.R
import com.jalnenex.breeze.settings.presentation.SettingsViewModel
import java.time.LocalTime
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.launch
import logging.logDebug
import breeze.settings.ui.AccountSection
import breeze.settings.ui.LegalInfoSection
import breeze.settings.ui.PassCodeSection
import breeze.settings.ui.SettingsItem
import breeze.settings.ui.ReminderSection
import sections.SettingsTypography
import breeze.settings.ui.SocialSection
import sheet.SettingsBottomSheet
import app.error2.DefaultStyle
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import app.common.noOpAction
import app.animation.FlatButton
import app.animation.HomeTopAppBar
import app.animation.NotificationToast
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.vanpra.composematerialdialogs.MaterialDialog

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SettingsPage(
    viewModel: SettingsViewModel,
    onSignInCLick: () -> Unit,
    onOpenAccountCLick: () -> Unit,
    onEnablePasscodeClick: () -> Unit,
    onTurnOffPasscodeClick: () -> Unit,
    onChangePassCodeClick: () -> Unit,
    onPurchaseCLick: (String) -> Unit,
) {
    // The scope is tied to this composition, so the sheet show/hide coroutines launched from click
    // handlers are cancelled when the page leaves the screen.
    val scope = rememberCoroutineScope()
    val lifeCycleOwner = LocalLifecycleOwner.current

    val isSignedIn by viewModel.authorized.collectAsState()
    // Read from a boolean resource on each composition; it decides only whether the title bar is
    // clickable, which is the sole way to reveal the Light and Dark buttons.
    val debugEnabled = LocalContext.current.resources.getBoolean(R.bool.debug_enabled)

    val passcodeEnabled by viewModel.passCodeEnabled.collectAsState()
    val subscribed by viewModel.purchaseStatus.collectAsState()
    // The reminder flow needs an explicit initial value, so the switch shows as off until the flow
    // emits its first value.
    val reminderEnabled by viewModel.reminderActive.collectAsState(initial = false)
    val reminderTime by viewModel.reminderTime.collectAsState()

    val uriHandler = LocalUriHandler.current
    // Held with remember, not rememberSaveable, so the theme buttons hide again when the page
    // leaves composition or the activity is recreated.
    var permissionRequested by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val sentShown by viewModel.sentNotificationShown.collectAsState()
    // The dialog state object is remembered so that show() from the reminder section and the build
    // block below act on the same instance.
    val timePickerState = remember {
        MaterialDialog()
    }
    timePickerState.build(buttons = SettingsComposables.dialogContent) {
        // The picker opens on the current reminder hour and minute, and the clock style follows
        // the device's 24-hour system setting.
        val time = LocalTime.of(reminderTime.hour, reminderTime.minute)
        val setTimeContext = LocalContext.current
        val is24HourFormat = DateFormat.is24HourFormat(setTimeContext)
        // With waitForPositiveButton set, the callback runs only when the choice is confirmed. The
        // calendar starts at the current instant, and only hour and minute are replaced, so
        // picking 07:30 at 15:12:45 today yields today's date at 07:30:45, keeping the current
        // seconds and milliseconds.
        timepicker(initialTime = time, waitForPositiveButton = true, is24HourClock = is24HourFormat, onTimeChange = { date ->
            val calendar = GregorianCalendar.getInstance(Locale.getDefault())
            calendar.set(Calendar.HOUR_OF_DAY, date.hour)
            calendar.set(Calendar.MINUTE, date.minute)
            val newTime = calendar.time
            viewModel.onSetTimeClick(newTime)
        })
    }

    // The Unit key starts this effect once per entry into composition. repeatOnLifecycle then runs
    // the block each time the lifecycle reaches RESUMED and cancels it on pause, so checkSettings
    // runs on every return to the screen.
    LaunchedEffect(Unit) {
        lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            logDebug("repeating")
            viewModel.checkSettings()
        }
    }
    val shape = MaterialTheme.shapes.small
    // The scrim behind the open sheet is the theme's onSurface colour at half opacity.
    val sheetBackground = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
    ModalBottomSheetLayout(
        sheetContent = {
            SettingsBottomSheet(
                sheetState = sheetState,
                isSignedIn = isSignedIn,
                onSignInClick = onSignInCLick,
                onTestPushClick = {
                    scope.launch { sheetState.hide() }
                },
                onSignInToReceive = {
                    scope.launch {
                        // Both steps run in order in one coroutine, so the sent flag is set before
                        // the sheet starts hiding; the toast is driven by sentShown.
                        viewModel.showSentNotification()
                        sheetState.hide()
                    }
                }
            )
        },
        sheetState = sheetState,
        sheetShape = shape,
        scrimColor = sheetBackground
    ) {
        Scaffold(
            topBar = {
                HomeTopAppBar(
                    title = R.string.settings_title,
                    // Top inset padding; in debug builds tapping the title toggles the theme buttons
                    modifier = Modifier
                        .composed { padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true)) }
                        .clickable(enabled = debugEnabled) { permissionRequested = !permissionRequested },
                    showBackButton = false,
                    onBack = noOpAction(),
                )
            },
            backgroundColor = ColorPalette.background
        ) {

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    // Start, end and bottom inset padding
                    .composed {
                        // composed lets the composable rememberInsetsPaddingValues run inside the
                        // modifier chain, keeping the content clear of the navigation bars at the
                        // sides and bottom, with fixed padding added below.
                        padding(rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars, applyStart = true, applyEnd = true, applyBottom = true))
                    }
                    .padding(bottom = SpacingTokens.contentBottomPadding)
            ) {

                // Only visible after the debug-only title tap, and each further tap toggles them;
                // the buttons call the view model's theme setters directly.
                if (permissionRequested) {
                    Row {
                        FlatButton(
                            text = "Light",
                            color = ColorPalette.lightPreview,
                            onClick = { viewModel.setLightTheme() }
                        )
                        FlatButton(
                            text = "Dark",
                            color = ColorPalette.darkPreview,
                            onClick = { viewModel.setDarkTheme() }
                        )
                    }
                }

                renderSectionWithHeader(headerTxt = R.string.settings_account) {
                    AccountSection(
                        isSignedIn = isSignedIn,
                        onSignInClick = onSignInCLick,
                        onOpenAccountCLick = onOpenAccountCLick,
                    )
                }
                Spacer(modifier = Modifier.height(SpacingTokens.sectionSpacing))

                // The premium entry and the spacer after it share the same condition, so
                // subscribers see neither and the passcode section follows the account section
                // after a single spacer.
                if (!subscribed) {
                    renderSectionWithHeader(R.string.settings_subscription) {
                        SettingsItem(
                            R.string.settings_get_premium,
                            R.drawable.ic_settings_premium,
                            onClick = { onPurchaseCLick("settings") },
                        )
                    }
                }
                if (!subscribed) {
                    Spacer(modifier = Modifier.height(SpacingTokens.sectionSpacing))
                }
                renderSectionWithHeader(R.string.settings_passcode) {
                    // Unsubscribed users see the section disabled, and its unlock action goes to
                    // the purchase flow with the same "settings" tag as the premium entry. The
                    // switch state comes only from the passcode flow, so toggling does not flip it
                    // locally; it hands off to the enable or turn-off callback and shows the new
                    // state only once the flow changes.
                    PassCodeSection(
                        isEnabled = subscribed,
                        isChecked = passcodeEnabled,
                        onCheckedChange = { isChecked ->
                            viewModel.trackNotificationToggle(isChecked)
                            if (isChecked) {
                                onEnablePasscodeClick()
                            } else {
                                onTurnOffPasscodeClick()
                            }
                        },
                        onChangePasscodeClick = {
                            onChangePassCodeClick()
                            viewModel.trackPasscodeChange()
                        },
                        onUnlockClick = { onPurchaseCLick("settings") },
                    )
                }
                Spacer(modifier = Modifier.height(SpacingTokens.sectionSpacing))
                renderSectionWithHeader(R.string.settings_notification) {
                    ReminderSection(
                        checked = reminderEnabled,
                        reminderTime = reminderTime,
                        onCheckedChange = { toggle ->
                            viewModel.onReminderToggle(toggle)
                        },
                        onSetTimeClick = { timePickerState.show() },
                    )
                }
                Spacer(modifier = Modifier.height(SpacingTokens.groupSpacing))

                renderSectionWithHeader(R.string.settings_social) {
                    // Share goes to the view model, while the two follow actions open external
                    // addresses through the platform URI handler.
                    SocialSection(onShareClick = {
                        viewModel.onShareClick()
                    }, onFollowTikTokClick = {
                        uriHandler.openUri("https://www.tiktok.com/@example_app")
                    }, onFollowInstagramClick = {
                        uriHandler.openUri("https://instagram.com/example_app")
                    })
                    // The request-a-feature sheet opens from here.
                    Spacer(modifier = Modifier.height(SpacingTokens.sectionSpacing))
                    SettingsItem(R.string.settings_request_feature, R.drawable.ic_settings_request_feature) {
                        scope.launch { sheetState.show() }
                    }
                }
                Spacer(modifier = Modifier.height(SpacingTokens.groupSpacing))
                renderSectionWithHeader(R.string.settings_legal_info) {
                    // Both legal links open through the same URI handler rather than inside the
                    // app.
                    LegalInfoSection(
                        onPrivacyPolicyClick = {
                            uriHandler.openUri("https://app.example/docs/privacy_policy")
                        }, onTermsOfUseClick = {
                            uriHandler.openUri("https://app.example/docs/terms_of_use")
                        }
                    )
                }
                Spacer(modifier = Modifier.height(SpacingTokens.bottomSpacing))
            }
        }
        // Padded by the status-bar inset so the toast sits below the status bar; its visibility
        // follows sentShown, so the view model decides when it appears and disappears.
        NotificationToast(
            modifier = Modifier.composed { padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true)) },
            message = DefaultStyle(R.string.settings_request_sent),
            visible = sentShown
        )
    }

}

/**
 * Wraps each section in its own Column, indented horizontally by sectionSpacing, with the header
 * indented by sectionSpacing again. A headerSpacing gap separates header and content, and the
 * content lambda runs in that ColumnScope, so several items passed in stack vertically, as in the
 * social section.
 */
@Composable
private fun renderSectionWithHeader(@StringRes headerTxt: Int, component: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.padding(horizontal = SpacingTokens.sectionSpacing)) {
        Text(
            text = stringResource(id = headerTxt),
            modifier = Modifier.padding(start = SpacingTokens.sectionSpacing),
            style = SettingsTypography.sectionHeader
        )
        Spacer(modifier = Modifier.height(SpacingTokens.headerSpacing))
        component()
    }
}
