/*
 * Runs a purchase through the billing manager for the given product and source. When billing
 * reports Active, it records premium in app preferences, then returns the billing result
 * unchanged.
 */
package app.usecase

import billing.BillingManager
import prefs.AppPreferences
import purchase.PurchaseRequest
import billing.core.entity.PurchaseResult as PurchaseStatus
import usecase.UseCase

class MakePurchaseUseCase(
    private val billingManager: BillingManager,
    private val appPreferences: AppPreferences,
) : UseCase<MakePurchaseUseCase.Params, PurchaseStatus>() {

    /**
     * Performs a purchase for the given product.
     * Marks premium in preferences when billing reports [PurchaseStatus.Active].
     */
    override suspend fun execute(params: Params): PurchaseStatus {
        val result = billingManager.purchase(
            purchaseRequest = params.product,
            source = params.source,
        )

        // Only an Active result sets premium. Any other status leaves the stored premium value as
        // it was, so this path never clears it.
        if (result == PurchaseStatus.Active) {
            appPreferences.setPremium(true)
        }

        return result
    }

    data class Params(
        val product: PurchaseRequest,
        val source: String,
    )
}
