package app.presentation

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.locals.PermissionProvider
import app.navigation3.RootGraph
import app.state.flag
import app.ui.TutorialScreen

@Composable
fun BreezeApp(
    reminderPending: Boolean,
    backPressedDispatcher: OnBackPressedDispatcher
) {
    // Check-up reminder flag and back dispatcher are readable only from composables inside this block,
    // including TutorialScreen and everything RootGraph shows.
    CompositionLocalProvider(
        flag provides reminderPending,
        PermissionProvider.activity provides backPressedDispatcher
    ) {
        TutorialScreen {
            RootGraph()
        }
    }
}
