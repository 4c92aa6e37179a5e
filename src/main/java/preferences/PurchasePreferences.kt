package preferences

/**
 * What the web-purchase check keeps: whether a web purchase is active, and the signed-in user's
 * token that it is checked again with.
 */
interface PurchasePreferences {
    fun setWebPurchaseActive(value: Boolean)

    fun getAuthToken(): String
}
