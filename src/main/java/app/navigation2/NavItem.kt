/*
 * Enumerates the passcode screens as sealed singleton Route2 items. Each fixes a route string and
 * keeps isOptional false and an empty argName.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

sealed class NavItem(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty()
) : Route2 {
    /**
     * The three confirm objects differ only in their route suffix: "enable", "change" or
     * "disable".
     */
    object PasscodeCreate: NavItem("passcode_create")

    object PasscodeConfirmEnable: NavItem("passcode_confirm_enable")

    object PasscodeConfirmChange: NavItem("passcode_confirm_change")

    object PasscodeConfirmDisable: NavItem("passcode_confirm_disable")

    object PasscodeEnter: NavItem("passcode_enter")
}
