/*
 * Shows the purchase page by feeding PurchaseViewModel state into PurchaseScreen, with rate, exit
 * and network-error dialogs and a toast on top. When the page first appears, it reports the
 * opening to the view model and starts listening for purchase results. It calls onComplete when a
 * result is Active. Half a second later, it asks the view model whether to show the rate dialog.
 * Closing either opens the exit dialog, for onboarding sources, or tracks the close and completes
 * at once.
 */
package purchase.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import billing.core.entity.PurchaseResult as PurchaseStatus
import billing.model.TrialPeriod
import com.jalnenex.breeze.purchase.presentation.PurchaseViewModel
import com.jalnenex.breeze.rate.domain.entity.RatePlacement
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.error2.AppError
import app.error2.NoError
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import rate.presentation.RequestRate
import purchase.ui.PurchaseScreen
import app.animation.NotificationToast
import app.common.empty
import app.common.emptyAction

@Composable
fun PurchasePage(
    modifier: Modifier = Modifier,
    source: String,
    referrer: String = String.empty(),
    viewModel: PurchaseViewModel,
    error: AppError = NoError(),
    onComplete: () -> Unit
) {
    val product by viewModel.productState.collectAsState()
    val toast by viewModel.toastState.collectAsState()
    // These dialog flags are remembered, so they survive recomposition but reset when the page
    // leaves composition.
    var showRateDialog by remember { mutableStateOf(false) }
    var showExitDialog by remember { mutableStateOf(false) }
    var showNetworkError by remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once per entry into composition, and the collector launched into
    // its scope is cancelled when the page leaves.
    LaunchedEffect(Unit) {
        viewModel.onScreenOpened(source, referrer, error)
        // filterNotNull skips null values, and every Active emission calls onComplete again.
        viewModel.purchaseResultState.filterNotNull().onEach {
            if (it == PurchaseStatus.Active) {
                onComplete()
            }
        }.launchIn(this)

        // launchIn started the collector as its own coroutine, so this delay does not hold up
        // result handling.
        delay(.5.seconds)
        showRateDialog = viewModel.shouldShowRateDialog(RatePlacement.PURCHASE_PAGE)
    }

    PurchaseScreen(
        modifier = modifier,
        productInfo = product ?: viewModel.defaultProductState,
        showDialog = false,
        trialDays = (product?.trialPeriod ?: TrialPeriod.None).days.toString(),
        purchaseButtonTitle = viewModel.remoteLabel,
        restoreResponseFlow = viewModel.purchaseResultFlow,
        onBtnCLick = { viewModel.onPurchaseClick() },
        onCloseClick = {
            if (viewModel.isOnboardingSource(source)) {
                showExitDialog = true
            } else {
                viewModel.trackClose()
                onComplete()
            }
        },
        onDialogCancel = emptyAction,
        onDialogConfirm = emptyAction,
        onRestoreClick = viewModel::onRestoreClick,
        onNetworkError = { showNetworkError = true },
    )

    if (showRateDialog) {
        RequestRate(
            viewModel = viewModel,
            placement = "purchase",
            onDismiss = { showRateDialog = false }
        )
    }

    if (showExitDialog) {
        // Cancel leaves the page. OK starts a purchase without clearing showExitDialog, so
        // completion then comes from the Active result handler.
        PurchaseExitDialog(
            onCancel = {
                viewModel.trackClose()
                onComplete()
            },
            onOk = { viewModel.onPurchaseClick() }
        )
    }

    if (showNetworkError) {
        PurchaseNetworkErrorDialog(
            onCancel = {
                showNetworkError = false
            }
        )
    }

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
}
