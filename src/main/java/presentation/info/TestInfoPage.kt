/*
 * Composable screen that shows one test's details and a bottom "get started" button, redrawn from
 * the view model's state flow. The top bar's back button and the system back press both go through
 * handleBack, which either leaves or opens the offer dialog. A locked test sends the user to the
 * unlock screen instead of starting. On entry the screen may show a rate dialog, then reloads the
 * test info each time the screen is resumed.
 */
package presentation.info

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalnenex.breeze.insights.R
import com.jalnenex.breeze.insights.analytics.entity.TestOfferClose
import com.jalnenex.breeze.insightscore.TestItemStatus
import com.jalnenex.breeze.rate.domain.entity.RatePlacement
import app.animation.ActionRoundedButton
import app.common.noOpAction
import app.navigation.BackPressHandler
import rate.presentation.RequestRate
import ui.theme.ColorPalette
import presentation.info.ui.OfferDialog
import presentation.info.ui.TestInfoContent
import presentation.info.ui.TestInfoTopBar

/**
 * The content lambda never uses the padding the Scaffold passes in, which is what this suppression
 * covers.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TestInfoPage(
    viewModel: TestInfoViewModel,
    onStartClick: () -> Unit,
    openUnlockScreen: (String) -> Unit,
    onBack: () -> Unit = noOpAction,
) {
    val state by viewModel.state.collectAsState()
    // Plain remember, so a pending rate dialog is dropped on a configuration change, unlike
    // showOffer below.
    var showRateDialog = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberSaveable keeps the offer dialog open across configuration changes and process
    // recreation.
    var showOffer by rememberSaveable { mutableStateOf(false) }

    // Shows the offer instead of leaving when the view model asks for it
    fun handleBack() {
        if (viewModel.shouldShowRate()) {
            // dismissOffer is called before the dialog flag is set, so the view model is told
            // about the offer before it is drawn.
            viewModel.dismissOffer()
            showOffer = true
        } else {
            onBack.invoke()
        }
    }

    BackPressHandler(onBack = { handleBack() })

    LaunchedEffect(Unit) {
        // The flag is top-level, so only the first entry to this screen in a process asks the view
        // model about the rate dialog.
        if (isPendingStartTest) {
            showRateDialog.value = viewModel.shouldShowRateDialog(RatePlacement.START_TEST)
            isPendingStartTest = false
        }
        // This suspends until the lifecycle is destroyed, so it comes after the one-time rate
        // check. loadTestInfo runs again on every return to RESUMED, for example after coming back
        // from the unlock screen.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.loadTestInfo()
        }
    }

    Scaffold(
        topBar = {
            TestInfoTopBar(
                state.test.name,
                onBackClick = { handleBack() },
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(82.dp)
                    .background(ColorPalette.background)
                    .padding(horizontal = 20.dp)
            ) {
                // Fills the bar below a 30dp top inset with the background colour, behind the
                // centred 60dp button.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .fillMaxHeight()
                        .padding(top = 30.dp)
                        .background(ColorPalette.background)
                )
                ActionRoundedButton(
                    modifier = Modifier
                        .height(60.dp)
                        .align(Alignment.Center),
                    containerColor = ColorPalette.primary,
                    text = stringResource(R.string.test_get_started),
                    textStyle = MaterialTheme.typography.button.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    onClick = {
                        if (state.test.status == TestItemStatus.LOCKED) {
                            // The rate dialog is marked pending in the view model before leaving
                            // for the unlock screen.
                            viewModel.setRateDialogPending(true)
                            openUnlockScreen(state.test.name)
                        } else onStartClick()
                    },
                )
            }
        },
        backgroundColor = ColorPalette.background,
    ) {
        TestInfoContent(state)
    }

    // Drawn after the Scaffold, so the dialog sits above the page; its dismiss callback clears the
    // flag.
    if (showRateDialog.value) {
        RequestRate(viewModel, "tests") {
            showRateDialog.value = false
        }
    }
    if (showOffer) {
        // Both buttons report a close reason and hide the dialog; GRAB also opens the unlock
        // screen for this test's name.
        OfferDialog(
            openUnlockScreen = {
                openUnlockScreen(state.test.name)
                viewModel.onOfferClosed(TestOfferClose.GRAB)
                showOffer = false
            },
            onCloseClick = {
                viewModel.onOfferClosed(TestOfferClose.CLOSE)
                showOffer = false
            }
        )
        // This runs on every recomposition while the offer dialog is shown, not just once.
        viewModel.setRateDialogPending(false)
    }
}

// Asks for the start-test rate dialog only once per process
private var isPendingStartTest = true
