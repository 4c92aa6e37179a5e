/*
 * Declares the account-area destinations as singleton subclasses of a sealed Route2 type. Each one
 * fixes its route string and keeps the defaults: not optional, with the empty-string argument
 * name.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

/**
 * Being sealed, a `when` over these three objects can be exhaustive without an else branch.
 */
sealed class AccountDestination(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    companion object

    object ProfileDestination: AccountDestination("account")

    object PassChangeDestination: AccountDestination("password")

    object AuthDestination: AccountDestination("sign_in")
}
