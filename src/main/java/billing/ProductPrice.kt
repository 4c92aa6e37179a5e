package billing

/**
 * One pricing phase of a product: its price and the ISO 8601 period it is billed for (P1M, P7D ...);
 * [Empty] when the product has no such phase.
 */
sealed class ProductPrice {
    object Empty : ProductPrice()
    data class Phase(val formattedPrice: String, val priceMicros: Long, val period: String) : ProductPrice()
}
