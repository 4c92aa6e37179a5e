package app.presentation

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.locals.PermissionProvider
import app.navigation3.RootGraph
import app.state.FlagHolder
import app.ui.TutorialScreen

@Composable
fun BreezeApp(
    darkTheme: Boolean,
    backPressedDispatcher: OnBackPressedDispatcher
) {
    // Theme flag and back dispatcher are readable only from composables inside this block,
    // including TutorialScreen and everything RootGraph shows.
    CompositionLocalProvider(
        FlagHolder.flag provides darkTheme,
        PermissionProvider.activity provides backPressedDispatcher
    ) {
        TutorialScreen {
            RootGraph()
        }
    }
}
