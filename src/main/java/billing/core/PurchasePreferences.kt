package billing.core

/**
 * Where billing keeps whether the store holds a purchase of this user (the premium flag).
 */
interface PurchasePreferences {
    fun setHasPurchases(value: Boolean)
}
