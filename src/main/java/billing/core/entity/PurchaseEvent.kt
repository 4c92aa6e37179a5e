package billing.core.entity

/** A billing analytics event: its name and parameters (price in micros, currency, product_id ...). */
data class PurchaseEvent(val name: String, val params: Map<String, String>)
