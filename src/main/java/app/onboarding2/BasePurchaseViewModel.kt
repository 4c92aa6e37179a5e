/*
 * Abstract base for purchase screen view models that passes its source tag, analytics helper and
 * the purchase, product and restore use cases straight through to PurchaseViewModel2, so
 * subclasses inherit its close logging on clearing.
 */
package app.onboarding2

import app.usecase.GetBillingStateUseCase
import app.usecase.MakePurchaseUseCase
import purchase.analytics.PurchaseAnalytics
import purchase.usecase.GetGeneralProductUseCase
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BasePurchaseViewModel(
    private val source: String,
    private val purchaseAnalyticsHelper: PurchaseAnalytics,
    makePurchaseUseCase: MakePurchaseUseCase,
    getGeneralProductUseCase: GetGeneralProductUseCase,
    restorePurchaseUseCase: GetBillingStateUseCase,
) : PurchaseViewModel2(
    source = source,
    makePurchaseUseCase = makePurchaseUseCase,
    getGeneralProductUseCase = getGeneralProductUseCase,
    restorePurchaseUseCase = restorePurchaseUseCase,
    analyticsHelper = purchaseAnalyticsHelper,
) {
    /**
     * Loading flag private to this class, starting as false.
     */
    private val isLoading = MutableStateFlow(false)
}
