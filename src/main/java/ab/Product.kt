package ab

/**
 * The subscription that the purchase screens offer, read from the remote config's "subscription"
 * JSON. Without that value no product is configured and the id is empty.
 */
class Product(private val productId: String = "") {
    fun productId(): String = productId

    companion object {
        fun create(): Product = Product()
    }
}
