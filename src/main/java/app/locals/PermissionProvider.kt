package app.locals

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the activity's back dispatcher for the composables below BreezeApp, which provides it.
 */
object PermissionProvider {
    val activity = staticCompositionLocalOf<OnBackPressedDispatcher> {
        error("No back dispatcher provided: the screen is not shown inside BreezeApp")
    }
}
