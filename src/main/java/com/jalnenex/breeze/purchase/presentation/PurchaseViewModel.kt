/*
 * Backs the purchase screen: it loads the general product on creation, starts a subscription
 * purchase or a restore on request, shows a timed error toast, and logs analytics. The product
 * arrives asynchronously in init, so onPurchaseClick does nothing until productState holds a
 * product with an id. Purchase and restore results land in purchaseResultState, and onCleared
 * reads it to choose the close reason. The first onScreenOpened call with a non-empty source sets
 * sourceScreen, which the purchase request and the close log both reuse.
 */
package com.jalnenex.breeze.purchase.presentation

import androidx.lifecycle.viewModelScope
import app.common.empty
import app.error2.AppError
import app.error2.NoError
import app.rate2.RateTracker
import app.rate3.RateAppEligibility
import app.rate3.RateAppUseCase
import app.result.getOrNull
import app.usecase.GetBillingStateUseCase
import app.usecase.MakePurchaseUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import billing.ProductInfo
import billing.ProductPrice
import billing.PurchaseRequest
import billing.core.entity.PurchaseResult as PurchaseStatus
import com.jalnenex.billing.core.entity.ProductType
import com.jalnenex.breeze.purchase.analytics.entity.PurchaseBtnScreen
import com.jalnenex.breeze.purchase.analytics.entity.PurchaseCloseReason
import config.RemoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preferences.AppPreferences
import purchase.analytics.PurchaseAnalytics
import purchase.usecase.GetGeneralProductUseCase
import rate.presentation.RateViewModel

class PurchaseViewModel(
    private val makePurchaseUseCase: MakePurchaseUseCase,
    getGeneralProductUseCase: GetGeneralProductUseCase,
    private val analyticsHelper: PurchaseAnalytics,
    private val restorePurchaseUseCase: GetBillingStateUseCase,
    private val remoteConfig: RemoteConfig,
    rateAppUseCase: RateAppUseCase,
    appPreferences: AppPreferences,
    rateAnalyticsHelper: RateTracker,
    needRateAppUseCase: RateAppEligibility,
    notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase
) : RateViewModel(
    rateAppUseCase,
    appPreferences,
    rateAnalyticsHelper,
    needRateAppUseCase,
    remoteConfig,
    notifyDailyTaskCompletedUseCase
) {
    /**
     * Lets only the first onScreenOpened call show its toast, even if the screen reports opening
     * again.
     */
    private var toastShown = false

    /**
     * Built from empty strings, Long.MIN_VALUE and an UNDEFINED type; productState does not start
     * from it, it starts at null.
     */
    val defaultProductState: ProductInfo = ProductInfo(
        String.empty(),
        String.empty(),
        String.empty(),
        Long.MIN_VALUE,
        ProductType.UNDEFINED,
        String.empty(),
        ProductPrice.Empty
    )


    /**
     * Stays null until a purchase or restore returns a result; onCleared compares it with Active.
     */
    val purchaseResultState: MutableStateFlow<PurchaseStatus?> =
        MutableStateFlow(null)
    val productState: MutableStateFlow<ProductInfo?> =
        MutableStateFlow(null)

    /**
     * Has no replay, so a restore result emitted while nothing collects is lost here;
     * purchaseResultState still keeps it.
     */
    val purchaseResultFlow: MutableSharedFlow<PurchaseStatus> = MutableSharedFlow()

    val toastState: MutableStateFlow<AppError> =
        MutableStateFlow(NoError())

    val remoteLabel: String = remoteConfig.purchaseButtonTitle
    private var sourceScreen: String = String.empty()

    init {
        viewModelScope.launch {
            // A failed load becomes null through getOrNull, which leaves productState at null.
            val result =getGeneralProductUseCase(Unit).getOrNull()
            result?.let {
                    productState.value = it
            }
        }
    }

    /**
     * Non-error values are ignored; an error shows for 1500 ms and is then replaced with NoError
     * so the UI hides it.
     */
    private fun showToast(toast: AppError) {
        if (toast.isError()) {
            viewModelScope.launch {
                toastState.value = toast
                delay(1500)
                toastState.value = NoError()
            }
        }
    }

    fun trackClose() {
        analyticsHelper.logOpened()
    }

    fun onScreenOpened(screenSource: String, name: String, toast: AppError) {
        if (!toastShown) {
            toastShown = true
            showToast(toast)
        }
        // Example: a first call with "ob" records it, and a later call with another source only
        // reaches the toast check; an empty source leaves the slot open.
        if (sourceScreen.isNotEmpty()) return
        sourceScreen = screenSource
        analyticsHelper.logSourceEvent(screenSource, name)
    }

    fun onPurchaseClick() {
        // Both events are logged even before the product loads, with an empty id in that case.
        analyticsHelper.logPurchaseClick(productState.value?.id ?: String.empty(), PurchaseBtnScreen.INSIDE)
        analyticsHelper.logScreenView(productState.value?.id ?: String.empty(), PurchaseBtnScreen.INSIDE)

        viewModelScope.launch {
            // Returns silently when the product has not loaded or has no id.
            val product = productState.value ?: return@launch
            val id = product.id ?: return@launch
            // Always requested as a subscription, whatever type the loaded product has.
            val purchaseRequest = PurchaseRequest(
                id,
                ProductType.SUBSCRIPTION
            )
            val result = makePurchaseUseCase(
                MakePurchaseUseCase.Params(
                    purchaseRequest,
                    sourceScreen
                )
            ).getOrNull()
            // A failed purchase keeps the previous result.
            result?.let { purchaseResultState.value = it }
        }
    }

    fun onRestoreClick() {
        viewModelScope.launch {
            val result = restorePurchaseUseCase(Unit).getOrNull()
            result?.let {
                // Emits to the shared flow before updating the state flow.
                purchaseResultFlow.emit(it)
                purchaseResultState.value = it
            }


        }
    }

    /**
     * True only for the exact source "ob" while remote config enables onboarding.
     */
    fun isOnboardingSource(source: String) =
        source == "ob" && remoteConfig.isOnboardingEnabled()


    override fun onCleared() {
        super.onCleared()
        // Only Active counts as PURCHASE; null or any other result is logged as CLOSE.
        val reason =
            if (purchaseResultState.value == PurchaseStatus.Active) PurchaseCloseReason.PURCHASE
            else PurchaseCloseReason.CLOSE
        analyticsHelper.logClose(sourceScreen, reason)
    }
}
