/*
 * Base view model for onboarding screens that reuses the purchase handling of
 * BasePurchaseViewModel under the source "ob". About a second after creation it starts the
 * purchaser. Subclasses move through pages with advance and call complete at the end. complete may
 * open the notification settings, records that onboarding was shown, waits 1500 ms, then passes
 * the callback the Boolean from needAuthPageUseCase. Errors reach the UI through toastState, which
 * showToast sets and then clears after 1500 ms.
 */
package app.onboarding2

import androidx.lifecycle.viewModelScope
import app.error2.AppError
import app.error2.NoError
import app.onboarding.usecase.NegatedRemoteFlagUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.result.getOrDefault
import app.usecase.ClearFlagUseCase
import app.usecase.GetBillingStateUseCase
import app.usecase.MakePurchaseUseCase
import app.usecase.SetFlagUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import purchase.analytics.PurchaseAnalytics
import purchase.usecase.GetGeneralProductUseCase
import purchase.usecase.PurchaseSubscriptionUseCase

abstract class ObViewModel(
    purchaseAnalyticsHelper: PurchaseAnalytics,
    makePurchaseUseCase: MakePurchaseUseCase,
    getGeneralProductUseCase: GetGeneralProductUseCase,
    restorePurchaseUseCase: GetBillingStateUseCase,
    private val setObShownUseCase: ClearFlagUseCase,
    private val initPurchaserUseCase: PurchaseSubscriptionUseCase,
    private val openNotificationSettingsUseCase: OpenNotificationSettingsUseCase,
    private val needAuthPageUseCase: NegatedRemoteFlagUseCase,
    private val setShowFunnelUseCase: SetFlagUseCase,
) : BasePurchaseViewModel(
    source = "ob",
    purchaseAnalyticsHelper,
    makePurchaseUseCase,
    getGeneralProductUseCase,
    restorePurchaseUseCase,
) {
    /**
     * Set by the first showToastOnce call and never reset, so later calls to showToastOnce show
     * nothing.
     */
    private var toastShown = false
    private var toastJob: Job? = null

    private val onboardingCompleted = MutableStateFlow(false)
    @get:JvmName("toastStateFlow")
    val toastState = MutableStateFlow<AppError>(NoError())

    init {
        viewModelScope.launch {
            // Runs initPurchaserUseCase once per view model instance, 1000 ms after it is created.
            delay(1000)
            initPurchaserUseCase(Unit)
        }
    }

    private fun saveDontShowOb() {
        viewModelScope.launch {
            setObShownUseCase(Unit)
        }
    }

    private fun showPushDialog() {
        viewModelScope.launch {
            openNotificationSettingsUseCase("Reminders")
        }
    }

    protected fun complete(onOnboardingComplete: (Boolean) -> Unit) {
        if (!onboardingCompleted.value) {
            showPushDialog()
        }
        viewModelScope.launch {
            saveDontShowOb()
            // The callback runs no earlier than 1500 ms after complete is called, and the flag
            // write runs in its own coroutine that is not awaited here.
            delay(1500)

            // getOrDefault(false) means a failed or empty result sends false to the callback.
            onOnboardingComplete(needAuthPageUseCase(Unit).getOrDefault(false))
        }
    }

    fun getToastState() = toastState

    /** The next onboarding page, or the end of onboarding after the last one. */
    abstract fun advance(onOnboardingComplete: (Boolean) -> Unit)

    fun showToastOnce(toastMessage: AppError) {
        if (!toastShown) {
            toastShown = true
            showToast(toastMessage)
        }
    }

    // Shows the error for a short time, then resets the toast state.
    fun showToast(message: AppError) {
        // Messages that are not errors are ignored and leave the current toast as it is.
        if (message.isError()) {
            // A new call cancels the previous reset, so only the latest message clears after
            // 1500 ms.
            toastJob?.cancel()
            toastJob = viewModelScope.launch {
                getToastState().value = message
                delay(1500)
                getToastState().value = NoError()
            }
        }
    }
}
