package app.usecase

import billing.BillingManager
import billing.core.entity.PurchaseResult as PurchaseStatus
import usecase.UseCase

class GetBillingStateUseCase(
    private val billingManager: BillingManager,
) : UseCase<Unit, PurchaseStatus>() {

    /**
     * Returns the current billing state.
     * Pure delegation — no logic lives here.
     */
    override suspend fun execute(param: Unit): PurchaseStatus {
        // Only reads the state; unlike MakePurchaseUseCase, premium in preferences is never
        // written.
        return billingManager.restorePurchases()
    }
}
