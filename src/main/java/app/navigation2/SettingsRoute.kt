/*
 * Declares the settings area's only route as a sealed Route2 singleton, "settings_main", using all
 * defaults.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

sealed class SettingsRoute(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    object SettingsMain: SettingsRoute("settings_main")
}
