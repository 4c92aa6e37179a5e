/*
 * Shows the mood creation page when it is opened from the dashboard. It gets the mood-create
 * factory from the activity's Hilt entry point and wraps it in a view-model factory with fixed
 * values. Back and done taps go to the callbacks the constructor receives.
 */
package app.main.nav

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.common.EMPTY
import app.common.unsetIndex
import app.di.AppEntryPoint
import dagger.hilt.EntryPoints
import mood.edit.MoodCreatePage
import mood.edit.MoodCreateViewModel

class DashboardScreen(
    private val onNavigateBack: () -> Unit,
    private val onFinish: () -> Unit,
    private val navController: NavController
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The current context is cast to Activity, so this composable must be hosted directly in
        // an Activity.
        val hiltEntryPoint =
            EntryPoints.get(LocalContext.current as Activity, AppEntryPoint::class.java)
        // Nothing is read from the back-stack entry. The empty id, unset index and "dashboard" tag
        // are always used.
        val vmFactory = MoodCreateViewModel.provideFactory(
            hiltEntryPoint.moodCreateFactory(),
            String.EMPTY,
            Int.unsetIndex,
            "dashboard",
        )

        MoodCreatePage(
            viewModel = viewModel(
                factory = vmFactory
            ),
            showFirstCardPopup = {},
            showCreateAccountPopUp = {},
            onBackClick = onNavigateBack,
            onDoneClick = onFinish
        )
    }
}
