/*
 * Declares the sharing screens as sealed singleton Route2 destinations. Each has a fixed route
 * string, isOptional false and an empty argName.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

/**
 * The two routes are "sharing_motivation" and "sharing_test_result".
 */
sealed class SharingDestination(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    companion object

    object SharingMotivation: SharingDestination("sharing_motivation")

    object SharingTestResult: SharingDestination("sharing_test_result")

}
