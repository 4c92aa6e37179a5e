package ab

/**
 * The subscription that the purchase screens offer, read from the remote config's "subscription"
 * JSON. Without that value, [create] gives the app's subscription.
 */
class Product(private val productId: String = "") {
    fun productId(): String = productId

    companion object {
        fun create(): Product = Product("breeze_premium")
    }
}
