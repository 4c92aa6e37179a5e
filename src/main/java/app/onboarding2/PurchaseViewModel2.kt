/*
 * Base purchase view model that holds the product, event and close-state flows. When cleared, it
 * logs a close event for its source tag, with a reason taken from the current close state.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import com.jalnenex.breeze.purchase.analytics.entity.PurchaseCloseReason
import app.usecase.GetBillingStateUseCase
import app.usecase.MakePurchaseUseCase
import purchase.analytics.PurchaseAnalytics
import purchase.model.ProductInfo
import billing.core.entity.PurchaseResult as PurchaseEvent
import purchase.usecase.GetGeneralProductUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

open class PurchaseViewModel2(
    private val source: String,
    private val makePurchaseUseCase: MakePurchaseUseCase,
    private val getGeneralProductUseCase: GetGeneralProductUseCase,
    private val restorePurchaseUseCase: GetBillingStateUseCase,
    private val analyticsHelper: PurchaseAnalytics,
) : ViewModel() {
    private val purchaseState = MutableStateFlow<ProductInfo?>(null)

    private val purchaseEvents = MutableSharedFlow<PurchaseEvent>()

    /**
     * Starts as null; onCleared reads it to choose the logged reason.
     */
    private val closeState = MutableStateFlow<PurchaseEvent?>(null)

    override fun onCleared() {
        super.onCleared()
        // Only PurchaseEvent.Active maps to PURCHASE; null or any other event logs CLOSE.
        val reason = if (closeState.value == PurchaseEvent.Active) PurchaseCloseReason.PURCHASE
        else PurchaseCloseReason.CLOSE
        analyticsHelper.logClose(source, reason)
    }
}
