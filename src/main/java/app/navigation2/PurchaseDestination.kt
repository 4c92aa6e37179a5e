/*
 * Declares the purchase area's single destination as a sealed Route2 object, with route
 * "purchase_main" and default arguments.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

sealed class PurchaseDestination(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    companion object

    object PurchaseMain: PurchaseDestination("purchase_main")
}
