package billing.model

import billing.ProductPrice

/** The free trial of a subscription, in days; [None] when it has none. */
sealed class TrialPeriod(val days: Int) {
    object None : TrialPeriod(0)
    class Days(days: Int) : TrialPeriod(days)

    companion object {
        /** A free introductory phase is the trial. */
        fun of(intro: ProductPrice): TrialPeriod =
            if (intro is ProductPrice.Phase && intro.priceMicros == 0L) Days(BillingPeriod(intro.period).days) else None
    }
}
